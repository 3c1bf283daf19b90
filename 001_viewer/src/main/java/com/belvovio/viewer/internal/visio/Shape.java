package com.belvovio.viewer.internal.visio;

/**
 * A shape of a page or master: its ID, type and names, the style sheets it uses, and its
 * ShapeSheet sections (transform, line, fill, characters, paragraphs, geometry) and text.
 */
public class Shape {
    private final NamedNode node;
    private long id = Integer.MIN_VALUE;
    private int type = Integer.MIN_VALUE;
    private String name = "";
    private String nameU = "";
    private VisioDocument diagram;
    private StyleSheet lineStyle;
    private StyleSheet fillStyle;
    private StyleSheet textStyle;
    private final XForm xForm;
    private final Line2 line;
    private final Fill fill;
    private final TextBlock textBlock;
    private final CharCollection chars;
    private final ParagraphCollection paras;
    private final GeometryCollection geoms;
    private final Text2 text;
    private final Foreign foreign;
    private final TabsCollection tabs;
    private final ShapeProtection protection;
    private final ImageAdjustments image;
    private boolean textParsed;

    Shape(NamedNode parent) {
        node = new ShapeNode(parent);
        xForm = new XForm(node);
        line = new Line2(node);
        fill = new Fill(node);
        textBlock = new TextBlock(node);
        chars = new CharCollection(node);
        paras = new ParagraphCollection(node);
        geoms = new GeometryCollection(node);
        text = new Text2(node);
        foreign = new Foreign(node);
        tabs = new TabsCollection(node);
        protection = new ShapeProtection(node);
        image = new ImageAdjustments(node);
    }

    public Shape() {
        this(null);
    }

    NamedNode getNode() {
        return node;
    }

    public long getID() {
        return id;
    }

    public void setID(long value) {
        id = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int value) {
        type = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getNameU() {
        return nameU;
    }

    public void setNameU(String value) {
        nameU = value;
    }

    VisioDocument getDiagram() {
        return diagram;
    }

    void setDiagram(VisioDocument value) {
        diagram = value;
    }

    public StyleSheet getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(StyleSheet value) {
        lineStyle = value;
    }

    public StyleSheet getFillStyle() {
        return fillStyle;
    }

    public void setFillStyle(StyleSheet value) {
        fillStyle = value;
    }

    public StyleSheet getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(StyleSheet value) {
        textStyle = value;
    }

    public XForm getXForm() {
        return xForm;
    }

    public Line2 getLine() {
        return line;
    }

    public Fill getFill() {
        return fill;
    }

    /** Set once the text has been built from a binary drawing's text record. */
    void setTextParsed(boolean value) {
        textParsed = value;
    }

    public TextBlock getTextBlock() {
        return textBlock;
    }

    public CharCollection getChars() {
        return chars;
    }

    public ParagraphCollection getParas() {
        return paras;
    }

    public GeometryCollection getGeoms() {
        return geoms;
    }

    public Text2 getText() {
        return text;
    }

    public Foreign getForeign() {
        return foreign;
    }

    public TabsCollection getTabsCollection() {
        return tabs;
    }

    public ShapeProtection getProtection() {
        return protection;
    }

    public ImageAdjustments getImage() {
        return image;
    }

    // The sections and links the package readers fill; each section is made on first use.
    private String uniqueID = "";
    private int del;
    private Master master;
    private Shape masterShape;
    private ShapeCollection shapes;
    private String data1 = "";
    private String data2 = "";
    private String data3 = "";
    private String clippingPath = "";
    private boolean textLoaded;
    ControlDataSource controlDataSource;
    private XForm1D xForm1D;
    private Glow glowCells;
    private ThreeDFormat threeDFormat;
    private GroupStyle group;
    private Event event;
    private HelpFormat help;
    private Layout2 layout;
    private TextXForm textXForm;
    private ThemeProps themeStyleCells;
    private Misc misc;
    private LayerMem layerMem;
    private ForeignData foreignData;
    private ActiveXControl activeXControl;
    private ConnectionCollection connections;
    private RowCollection controls;
    private UserCollection users;
    private RowCollection acts;
    private RowCollection hyperlinks;
    private RowCollection scratchs;
    private RowCollection fields;
    private ShapePropertyList props;
    private ConnectionABCDCollection connectionABCDs;
    private Align align;
    private SmartTagDefCollection smartTagDefs;
    /**
     * The data source of a shape whose foreign data is a control.
     */
    ControlDataSource groupChild;

    /**
     * The shape's own node (the root of its sections' nodes).
     */
    NamedNode getRootNode() {
        return node;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String value) {
        uniqueID = value;
    }

    public int getDel() {
        return del;
    }

    public void setDel(int value) {
        del = value;
    }

    public Master getMaster() {
        return master;
    }

    public void setMaster(Master value) {
        master = value;
    }

    public Shape getMasterShape() {
        return masterShape;
    }

    public void setMasterShape(Shape value) {
        masterShape = value;
    }

    /**
     * The shapes of a group.
     */
    public ShapeCollection getShapes() {
        return shapes != null ? shapes : (shapes = new ShapeCollection(node));
    }

    void setData1(String value) {
        data1 = value;
    }

    String getData1() {
        return data1;
    }

    void setData2(String value) {
        data2 = value;
    }

    String getData2() {
        return data2;
    }

    void setData3(String value) {
        data3 = value;
    }

    String getData3() {
        return data3;
    }

    void setClippingPath(String value) {
        clippingPath = value;
    }

    String getClippingPath() {
        return clippingPath;
    }

    boolean isTextLoaded() {
        return textLoaded;
    }

    void setTextLoaded(boolean value) {
        textLoaded = value;
    }

    public XForm1D getXForm1D() {
        return xForm1D != null ? xForm1D : (xForm1D = new XForm1D(node));
    }

    Glow getGlowCells() {
        return glowCells != null ? glowCells : (glowCells = new Glow(node));
    }

    ThreeDFormat getThreeDFormat() {
        return threeDFormat != null ? threeDFormat : (threeDFormat = new ThreeDFormat(node));
    }

    GroupStyle getGroup() {
        return group != null ? group : (group = new GroupStyle(node));
    }

    Event getEvent() {
        return event != null ? event : (event = new Event(node));
    }

    HelpFormat getHelp() {
        return help != null ? help : (help = new HelpFormat(node));
    }

    Layout2 getLayout() {
        return layout != null ? layout : (layout = new Layout2(node));
    }

    TextXForm getTextXForm() {
        return textXForm != null ? textXForm : (textXForm = new TextXForm(node));
    }

    ThemeProps getThemeStyleCells() {
        return themeStyleCells != null ? themeStyleCells : (themeStyleCells = new ThemeProps(node));
    }

    SmartTagDefCollection getSmartTagDefs() {
        return smartTagDefs != null ? smartTagDefs : (smartTagDefs = new SmartTagDefCollection(node));
    }

    Align getAlign() {
        return align != null ? align : (align = new Align(node));
    }

    ConnectionABCDCollection getConnectionABCDs() {
        return connectionABCDs != null ? connectionABCDs : (connectionABCDs = new ConnectionABCDCollection(node));
    }

    /**
     * The group shape this shape belongs to, or null for a shape of a page or master.
     */
    Shape getParentShape() {
        NamedNode shapes = node.getParent();
        NamedNode owner = shapes != null ? shapes.getParent() : null;
        return owner instanceof ShapeNode ? ((ShapeNode) owner).getShape() : null;
    }

    Misc getMisc() {
        return misc != null ? misc : (misc = new Misc(node));
    }

    /**
     * A one-dimensional shape: one whose begin and end points (the XForm1D cells) are set.
     */
    boolean getOneD() {
        return xForm1D != null && !xForm1D.isDefault();
    }

    /**
     * A connector: its ObjType is 2 (routable).
     */
    boolean isConnectorShape() {
        return misc != null && misc.getObjType().getValue() == 2;
    }

    LayerMem getLayerMem() {
        return layerMem != null ? layerMem : (layerMem = new LayerMem(node));
    }

    /**
     * The control the shape carries, null for none.
     */
    ActiveXControl getActiveXControl() {
        return activeXControl;
    }

    ForeignData getForeignData() {
        return foreignData != null ? foreignData : (foreignData = new ForeignData(node));
    }

    ConnectionCollection getConnections() {
        return connections != null ? connections : (connections = new ConnectionCollection(node));
    }

    RowCollection getControls() {
        return controls != null ? controls : (controls = new RowCollection(node));
    }

    UserCollection getUsers() {
        return users != null ? users : (users = new UserCollection(node));
    }

    RowCollection getActs() {
        return acts != null ? acts : (acts = new RowCollection(node));
    }

    RowCollection getHyperlinks() {
        return hyperlinks != null ? hyperlinks : (hyperlinks = new RowCollection(node));
    }

    RowCollection getScratchs() {
        return scratchs != null ? scratchs : (scratchs = new RowCollection(node));
    }

    RowCollection getFields() {
        return fields != null ? fields : (fields = new RowCollection(node));
    }

    ShapePropertyList getProps() {
        return props != null ? props : (props = new ShapePropertyList(node));
    }

    /**
     * Draws the shape at 72 pixels an inch as a PNG picture into the stream: each geometry path
     * (its rows joined by straight lines) filled with the fill foreground when the fill pattern is
     * not 0, and outlined in the line colour and weight. Y grows upwards, as in the drawing.
     */
    void render(com.belvovio.viewer.internal.io.stream2.Stream2 stream, SaveOptions options) throws Exception {
        ShapeConverter converter = new ShapeConverter(this, getPage(), false);
        int width = Math.max(1, (int) Math.ceil(converter.getWidth() * 72));
        int height = Math.max(1, (int) Math.ceil(converter.getHeight() * 72));
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        g.transform(new java.awt.geom.AffineTransform(72, 0, 0, -72, 0, height));
        FillInfoReader fill = converter.getFillStyle();
        LineInfoReader line = converter.getLineStyle();
        for (Object item : converter.getGeometryList()) {
            java.awt.geom.Path2D.Double path = new java.awt.geom.Path2D.Double();
            for (Object row : ((Geometry2) item).getCoordinates()) {
                Coordinate c = (Coordinate) row;
                if (c instanceof MoveTo || path.getCurrentPoint() == null) {
                    path.moveTo(c.getX().getValue(), c.getY().getValue());
                } else {
                    path.lineTo(c.getX().getValue(), c.getY().getValue());
                }
            }
            if (fill.getFillPattern() != 0 && !fill.getForeground().isEmpty()) {
                g.setColor(fill.getForeground().getNativeObject());
                g.fill(path);
            }
            if (!line.getColor().isEmpty()) {
                g.setColor(line.getColor().getNativeObject());
                g.setStroke(new java.awt.BasicStroke(line.getWeight()));
                g.draw(path);
            }
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        stream.write(out.toByteArray(), 0, out.size());
    }

    /**
     * True for a group (type 0).
     */
    boolean isGroup() {
        return getType() == 0;
    }

    /**
     * True for a container shape: its User.msvStructureType cell is "Container".
     */
    boolean isTextContainer() {
        UserRecord type = getUsers().findByName("msvStructureType");
        return type != null && "Container".equals(type.getValue().getVal());
    }

    /**
     * A container shows its heading above the members it holds, so its text is moved up.
     */
    boolean needsTextShift() {
        return isTextContainer();
    }

    /**
     * The page the shape lies on (through its groups), or null for a shape of a master.
     */
    Page2 getPage() {
        for (NamedNode n = node.getParent(); n != null; n = n.getParent()) {
            if (n instanceof Page2.PageNode) {
                return ((Page2.PageNode) n).getPage();
            }
        }
        return null;
    }

    /**
     * The shape's own User rows, then those of its master shape (and further masters) that no own
     * row overrides by NameU.
     */
    UserCollection getInheritUsers() {
        UserCollection result = new UserCollection(null);
        result.getItems().addAll(getUsers().getItems());
        if (masterShape != null) {
            for (Object row : masterShape.getInheritUsers().getItems()) {
                if (!getUsers().containsNameU(((UserRecord) row).getNameU())) {
                    result.getItems().add(row);
                }
            }
        }
        return result;
    }

    /**
     * The shape's own Prop rows, then those of its master shape that no own row overrides by
     * NameU.
     */
    ShapePropertyList getInheritProps() {
        ShapePropertyList result = new ShapePropertyList(null);
        result.getItems().addAll(getProps().getItems());
        if (masterShape != null) {
            for (Object row : masterShape.getInheritProps().getItems()) {
                String nameU = ((ShapeProperty) row).getNameU();
                if (getProps().getItems().stream().noneMatch(own -> ((ShapeProperty) own).getNameU().equals(nameU))) {
                    result.getItems().add(row);
                }
            }
        }
        return result;
    }

    /**
     * The shape's own Paragraph rows, or its master shape's when it has none.
     */
    ParagraphCollection getInheritParas() {
        return paras.getCount() == 0 && masterShape != null ? masterShape.getInheritParas() : paras;
    }

    /**
     * The plain text of the shape, fields given by their values.
     */
    String getPureText() throws Exception {
        return text.getTextSource().getText();
    }

    /**
     * The IDs of the shapes glued to this one (flags 0 to 2 for a 2-D shape: all, incoming,
     * outgoing connectors; 3 to 5 for a 1-D shape: all, at its begin, at its end), of the
     * category when one is given, and glued to otherShape as well when it is given.
     */
    long[] gluedShapes(int flags, String category, Shape otherShape) throws Exception {
        return new ShapeFormulas(this).getGluedShapeIdsFor(flags, category, otherShape);
    }

    /**
     * The IDs of the 2-D shapes this 2-D shape is connected to through connectors (flags 0 all,
     * 1 at the connectors' begins, 2 at their ends), of the category when one is given.
     */
    long[] connectedShapes(int flags, String category) throws Exception {
        return new ShapeFormulas(this).getGluedShapeIds(flags, category);
    }

    class ShapeNode extends NamedNode {
        ShapeNode(NamedNode parent) {
            super("Shape", parent);
        }

        Shape getShape() {
            return Shape.this;
        }

        @Override
        protected String getNodeName() {
            return super.getNodeName() + "[" + id + "]";
        }
    }

    /**
     * The theme style cells under the name the merges use.
     */
    ThemeProps getThemeProps() {
        return getThemeStyleCells();
    }
}
