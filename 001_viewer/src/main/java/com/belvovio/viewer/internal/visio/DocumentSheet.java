/*
 * The document's own sheet: name strings, three style references and a set of sections that are
 * created lazily. Each section getter builds its object on its first call, with the sheet's
 * DocumentSheet node as parent, and returns that same object afterwards. The sheet therefore holds
 * only the sections some caller asked for.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The ShapeSheet of the document itself.
 */
public class DocumentSheet {
    private final NamedNode node;
    /**
     * The three names start as empty strings rather than null.
     */
    private String name = "";
    private String nameU = "";
    private String uniqueID = "";
    /**
     * The style references stay null until they are set; no getter creates a default for them.
     */
    private StyleSheet fillStyle;
    private StyleSheet lineStyle;
    private StyleSheet textStyle;
    /**
     * The section fields are null until their getter first runs, so read them only through the
     * getters.
     */
    private DocProps sheetData;
    private RowCollection scratchs;
    private ConnectionCollection connections;
    private ConnectionABCDCollection connectionABCDs;
    private UserCollection users;
    private ShapePropertyList props;
    private RowCollection hyperlinks;
    private RowCollection reviewers;
    private RowCollection annotations;
    private ForeignData foreignData;

    DocumentSheet(NamedNode parent) {
        node = new NamedNode("DocumentSheet", parent);
    }

    NamedNode getNode() {
        return node;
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

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String value) {
        uniqueID = value;
    }

    StyleSheet getFillStyle() {
        return fillStyle;
    }

    void setFillStyle(StyleSheet value) {
        fillStyle = value;
    }

    StyleSheet getLineStyle() {
        return lineStyle;
    }

    void setLineStyle(StyleSheet value) {
        lineStyle = value;
    }

    StyleSheet getTextStyle() {
        return textStyle;
    }

    void setTextStyle(StyleSheet value) {
        textStyle = value;
    }

    /**
     * The DocProps section.
     */
    DocProps getSheetData() {
        // Example: the first call creates DocProps(node) and stores it; a second call finds the
        // field non-null and returns the same object.
        return sheetData != null ? sheetData : (sheetData = new DocProps(node));
    }

    RowCollection getScratchs() {
        return scratchs != null ? scratchs : (scratchs = new RowCollection(node));
    }

    ConnectionCollection getConnections() {
        // ConnectionCollection keeps the node it is given as its own node, so this section shares
        // the sheet's node rather than having one of its own.
        return connections != null ? connections : (connections = new ConnectionCollection(node));
    }

    ConnectionABCDCollection getConnectionABCDs() {
        return connectionABCDs != null ? connectionABCDs : (connectionABCDs = new ConnectionABCDCollection(node));
    }

    UserCollection getUsers() {
        return users != null ? users : (users = new UserCollection(node));
    }

    ShapePropertyList getProps() {
        return props != null ? props : (props = new ShapePropertyList(node));
    }

    RowCollection getHyperlinks() {
        return hyperlinks != null ? hyperlinks : (hyperlinks = new RowCollection(node));
    }

    /**
     * The Reviewer rows.
     */
    RowCollection getGeometry() {
        return reviewers != null ? reviewers : (reviewers = new RowCollection(node));
    }

    /**
     * The Annotation rows.
     */
    RowCollection getTextBlock() {
        return annotations != null ? annotations : (annotations = new RowCollection(node));
    }

    ForeignData getForeignData() {
        return foreignData != null ? foreignData : (foreignData = new ForeignData(node));
    }
}
