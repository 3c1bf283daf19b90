package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

/**
 * StyleSheet holds the line, fill, text and other style parts that can be applied to a shape.
 */
public class StyleSheet {
    /**
     * Integer.MIN_VALUE marks an unset id. isDefault2 compares every field with its initial value,
     * so a change to any initial value here must also be made there.
     */
    private int id = Integer.MIN_VALUE;
    private String name = "";
    private String nameU = "";
    /**
     * -1 means no linked line stylesheet. StyleSheetCollection.getStyleSheet returns null for -1,
     * so linkStyles leaves the reference null.
     */
    private int lineId = -1;
    private int fillId = -1;
    private int textId = -1;
    private StyleSheet lineStyle;
    private StyleSheet fillStyle;
    private StyleSheet textStyle;
    private NamedNode node;

    private Line2 line;
    private Fill fill;
    private Event event;
    private StyleProp styleProp;
    private TextBlock textBlock;
    private ShapeProtection protection;
    private HelpFormat help;
    private Misc misc;
    private RulerGrid rulerGrid;
    private ImageAdjustments image;
    private GroupStyle group;
    private Layout2 layout;
    private PageLayout pageLayout;
    private PrintProperties blockLayout;
    private CharCollection chars;
    private ParagraphCollection paras;
    private TabsCollection tabs;
    private ConnectionCollection connections;
    private ConnectionABCDCollection connectionABCDs;
    private Foreign foreign;
    private ForeignData foreignData;
    private ThemeProps effects;

    /**
     * Initializes a new instance of the StyleSheet class without a parent node.
     */
    public StyleSheet() {
        // The node starts with a null parent. StyleSheetCollection.add attaches it to the
        // collection later.
        this(null);
    }

    /**
     * Initializes a new instance of the StyleSheet class with the specified parent node.
     *
     * @param parent Parent node
     */
    StyleSheet(NamedNode parent) {
        // The node must exist before initParts runs, because every part is built with getNode() as
        // its parent.
        this.node = new StyleSheetNode(this, parent);
        this.initParts();
    }

    NamedNode getNode() {
        return this.node;
    }

    /**
     * @return Node name
     */
    String typeName() {
        return "StyleSheet";
    }

    /**
     * @return Whether all values of this instance are default.
     */
    boolean isDefault2() {
        // The node counts as default only when each field still holds its declared or initParts
        // value. styleProp is tested with isEmptyStyleProp rather than isDefault.
        return id == Integer.MIN_VALUE &&
                "".equals(name) &&
                "".equals(nameU) &&
                lineId == -1 &&
                fillId == -1 &&
                textId == -1 &&
                line.isDefault() &&
                fill.isDefault() &&
                event.isDefault() &&
                styleProp.isEmptyStyleProp() &&
                textBlock.isDefault() &&
                protection.isDefault() &&
                help.isDefault() &&
                misc.isDefault() &&
                rulerGrid.isDefault() &&
                image.isDefault() &&
                group.isDefault() &&
                layout.isDefault() &&
                pageLayout.isDefault() &&
                blockLayout.isDefault() &&
                chars.isDefault() &&
                paras.isDefault() &&
                tabs.isDefault() &&
                connections.isDefault() &&
                connectionABCDs.isDefault() &&
                foreign.isDefault() &&
                foreignData.isDefault() &&
                effects.isDefault();
    }

    /**
     * Gets the StyleSheet ID
     *
     * @return Stylesheet id
     */
    public int getID() {
        return this.id;
    }

    /**
     * Sets the StyleSheet ID
     *
     * @param value Stylesheet id
     */
    public void setID(int value) {
        this.id = value;
    }

    /**
     * Gets the StyleSheet name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets the StyleSheet name
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the StyleSheet NameU value
     */
    public String getNameU() {
        return this.nameU;
    }

    /**
     * Sets the StyleSheet NameU value
     */
    public void setNameU(String value) {
        this.nameU = value;
    }

    int getLineId() {
        return lineId;
    }

    void setLineId(int value) {
        this.lineId = value;
    }

    int getFillId() {
        return fillId;
    }

    void setFillId(int value) {
        this.fillId = value;
    }

    int getTextId() {
        return textId;
    }

    void setTextId(int value) {
        this.textId = value;
    }

    /**
     * Gets the line stylesheet
     */
    public StyleSheet getLineStyle() {
        return this.lineStyle;
    }

    /**
     * Sets the line stylesheet
     */
    public void setLineStyle(StyleSheet value) {
        this.lineStyle = value;
    }

    /**
     * Gets the fill stylesheet
     */
    public StyleSheet getFillStyle() {
        return this.fillStyle;
    }

    /**
     * Sets the fill stylesheet
     */
    public void setFillStyle(StyleSheet value) {
        this.fillStyle = value;
    }

    /**
     * Gets the text stylesheet
     */
    public StyleSheet getTextStyle() {
        return this.textStyle;
    }

    /**
     * Sets the text stylesheet
     */
    public void setTextStyle(StyleSheet value) {
        this.textStyle = value;
    }

    /**
     * Gets Line2 information for a stylesheet.
     */
    public Line2 getLine() {
        return this.line;
    }

    /**
     * Gets Fill information for a stylesheet.
     */
    public Fill getFill() {
        return this.fill;
    }

    /**
     * Gets Event information for a stylesheet.
     */
    public Event getEvent() {
        return event;
    }

    /**
     * Gets StyleProp information for a stylesheet.
     */
    public StyleProp getStyleProp() {
        return styleProp;
    }

    /**
     * Gets TextBlock information for a stylesheet.
     */
    public TextBlock getTextBlock() {
        return textBlock;
    }

    /**
     * Gets ShapeProtection information for a stylesheet.
     */
    public ShapeProtection getProtection() {
        return protection;
    }

    /**
     * Gets HelpFormat information for a stylesheet.
     */
    public HelpFormat getHelp() {
        return help;
    }

    /**
     * Gets Misc information for a stylesheet.
     */
    public Misc getMisc() {
        return misc;
    }

    /**
     * Gets RulerGrid information for a stylesheet.
     */
    public RulerGrid getRulerGrid() {
        return rulerGrid;
    }

    /**
     * Gets ImageAdjustments information for a stylesheet.
     */
    public ImageAdjustments getImage() {
        return image;
    }

    /**
     * Gets GroupStyle information for a stylesheet.
     */
    public GroupStyle getGroup() {
        return group;
    }

    /**
     * Gets Layout information for a stylesheet.
     */
    public Layout2 getLayout() {
        return layout;
    }

    /**
     * Gets PageLayout information for a stylesheet.
     */
    public PageLayout getPageLayout() {
        return pageLayout;
    }

    /**
     * Gets block layout information for a stylesheet.
     */
    PrintProperties getBlockLayout() {
        return blockLayout;
    }

    /**
     * Gets Char information for a stylesheet.
     */
    public CharCollection getChars() {
        return chars;
    }

    /**
     * Gets Paragraph information for a stylesheet.
     */
    public ParagraphCollection getParas() {
        return paras;
    }

    /**
     * Gets tabs information for a stylesheet.
     */
    public TabsCollection getTabsCollection() {
        return tabs;
    }

    /**
     * Gets Connection information for a stylesheet.
     */
    public ConnectionCollection getConnections() {
        return connections;
    }

    /**
     * Gets generic Connection information for a stylesheet.
     */
    public ConnectionABCDCollection getConnectionABCDs() {
        return connectionABCDs;
    }

    /**
     * Gets Foreign information for a stylesheet.
     */
    public Foreign getForeign() {
        return foreign;
    }

    /**
     * Gets ForeignData information for a stylesheet.
     */
    public ForeignData getForeignData() {
        return foreignData;
    }

    ThemeProps getEffects() {
        return effects;
    }

    /**
     * Creates all style parts attached to this stylesheet's node.
     */
    private void initParts() {
        // Every part is parented to this stylesheet's node, so part nodes sit below StyleSheetNode
        // in the tree.
        this.line = new Line2(this.getNode());
        this.fill = new Fill(this.getNode());
        this.event = new Event(this.getNode());
        this.styleProp = new StyleProp(this.getNode());
        this.textBlock = new TextBlock(this.getNode());
        this.protection = new ShapeProtection(this.getNode());
        this.help = new HelpFormat(this.getNode());
        this.misc = new Misc(this.getNode());
        this.rulerGrid = new RulerGrid(this.getNode());
        this.image = new ImageAdjustments(this.getNode());
        this.group = new GroupStyle(this.getNode());
        this.layout = new Layout2(this.getNode());
        this.pageLayout = new PageLayout(this.getNode());
        this.blockLayout = new PrintProperties(this.getNode());
        this.chars = new CharCollection(this.getNode());
        this.paras = new ParagraphCollection(this.getNode());
        this.tabs = new TabsCollection(this.getNode());
        this.connections = new ConnectionCollection(this.getNode());
        this.connectionABCDs = new ConnectionABCDCollection(this.getNode());
        this.foreign = new Foreign(this.getNode());
        this.foreignData = new ForeignData(this.getNode());
        this.effects = new ThemeProps(this.getNode());
    }

    /**
     * 
     * Creates a deep copy of this stylesheet.
     * 
     * @return The copied stylesheet
     * @throws Exception 
     */
    public Object deepClone() throws Exception
    {
    	    // Prepare parent objects for current object type
            StyleSheet styleSheet = new StyleSheet();
            // The copy always gets fresh fill, line and text stylesheets, even when this one has
            // none. Only their ids are carried over. A null source leaves the placeholder's id at
            // Integer.MIN_VALUE.
            styleSheet.setFillStyle(new StyleSheet());
            if (this.getFillStyle() != null)
            {
            	styleSheet.getFillStyle().setID(this.getFillStyle().getID());
            }
            styleSheet.setLineStyle(new StyleSheet());
            if (this.getLineStyle() != null)
            {
            	styleSheet.getLineStyle().setID(this.getLineStyle().getID());
            }
            styleSheet.setTextStyle(new StyleSheet());
            if (this.getTextStyle() != null)
            {
            	styleSheet.getTextStyle().setID(this.getTextStyle().getID());
            }
            // The id is the only scalar the copy takes. Name, nameU and the line, fill and text
            // link ids stay at their initial values.
            styleSheet.setID(this.getID());
            // Clone child parts
            
            if (!this.getLine().isDefault())
            {
            	styleSheet.line = new Line2(this.getNode());
            	styleSheet.line = (Line2)this.getLine().deepClone();
            }
            
            // A part still at its defaults is not cloned. The copy keeps the fresh default part
            // built by its own initParts.
            if (!this.getFill().isDefault())
            {
            	styleSheet.fill = new Fill(this.getNode());
            	styleSheet.fill = (Fill)this.getFill().deepClone();
            }
            // An empty char collection leaves the copy's own empty one. Otherwise each Char is
            // deep-cloned in iteration order.
            if (this.getChars().getCount() > 0)
            {
              	styleSheet.chars = new CharCollection(this.getNode());
                for (Char c : (Iterable<Char>) this.getChars())
                {
                	styleSheet.chars.add(((Char)c.deepClone()));
                }
            }
            // Effects are read through the field directly. A default value again keeps the copy's
            // fresh part.
            if (!this.effects.isDefault())
            {
            	styleSheet.effects = new ThemeProps(this.getNode());
            	styleSheet.effects = (ThemeProps)this.effects.deepClone();
            }
            if (!this.textBlock.isDefault())
            {
            	styleSheet.textBlock = new TextBlock(this.getNode());
            	styleSheet.textBlock = (TextBlock)this.textBlock.deepClone();
            }
            if (this.getParas().getCount() > 0)
            {
              	styleSheet.paras = new ParagraphCollection(this.getNode());
                for (Paragraph p : (Iterable<Paragraph>) this.getParas())
                {
                	styleSheet.paras.add(((Paragraph)p.deepClone()));
                }
            }
            // Parts not handled above, such as event, protection or foreignData, remain the copy's
            // fresh defaults. Callers must cast the Object result to StyleSheet.
            return styleSheet;
    }
    
    class StyleSheetNode extends NamedNode {
        private StyleSheet owner;

        /**
         * Initializes a new instance of the {@link StyleSheetNode} class.
         *
         * @param value Owning stylesheet
         * @param parent Parent node
         */
        StyleSheetNode(StyleSheet value, NamedNode parent) {
            // typeName returns a constant, so it can be called on the owner before the owner field
            // is set.
            super(value.typeName(), parent);
            this.owner = value;
        }

        /**
         * @return Determines whether this instance of the node has default value.
         */
        @Override
        boolean isDefaultNode() {
            // Default state is decided entirely by the owning stylesheet's isDefault2.
            return this.owner.isDefault2();
        }

        StyleSheet getOwner() {
            return this.owner;
        }

        /**
         * Gets the name of the node.
         *
         * @return Node name followed by the stylesheet id
         */
        @Override
        protected String getNodeName() {
            StringBuilder nodeName = new StringBuilder();
            nodeName.append(super.getNodeName());
            // Appends the id in brackets after the base name, so id 3 adds "[3]".
            nodeName.append(MessageFormatter.format("[{0}]", new Object[]{Integer.valueOf(this.owner.getID())}));
            return nodeName.toString();
        }
    }
}
