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

    class ShapeNode extends NamedNode {
        ShapeNode(NamedNode parent) {
            super("Shape", parent);
        }

        @Override
        protected String getNodeName() {
            return super.getNodeName() + "[" + id + "]";
        }
    }
}
