/*
 * Holds a page's ShapeSheet under a NamedNode called PageSheet, which every section takes as its
 * parent node. The page and print properties are made with the sheet, and the style sheets stay
 * null until set. Every other section is made on the first call to its getter, so a page only gets
 * the sections that a reader or writer asks for. Some getters are second names for one field:
 * getSmartCopy returns the same PrintProperties as getPrintProps, and getShapesList the same
 * LayerCollection as getLayers.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.EncodedStringSource;

/**
 * The ShapeSheet of a page: its page and print properties.
 */
public class PageSheet {
    /**
     * The parent node of every section below, built first in the constructor so each section can
     * be made with it as parent.
     */
    private final NamedNode node;
    private final PageProps pageProps;
    private final PrintProperties printProps;
    /**
     * Null until a setter is called, so callers must allow for a page without a fill, line or text
     * style.
     */
    private StyleSheet fillStyle;
    private StyleSheet lineStyle;
    private StyleSheet textStyle;
    private ThemeProps sheetExtra;
    private RowCollection comments;

    /**
     * The node must exist before PageProps and PrintProperties are built, as both take it as their
     * parent.
     */
    PageSheet(NamedNode parent) {
        node = new NamedNode("PageSheet", parent);
        pageProps = new PageProps(node);
        printProps = new PrintProperties(node);
    }

    NamedNode getNode() {
        return node;
    }

    public PageProps getPageProps() {
        return pageProps;
    }

    public PrintProperties getPrintProps() {
        return printProps;
    }

    public StyleSheet getFillStyle() {
        return fillStyle;
    }

    public void setFillStyle(StyleSheet value) {
        fillStyle = value;
    }

    public StyleSheet getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(StyleSheet value) {
        lineStyle = value;
    }

    public StyleSheet getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(StyleSheet value) {
        textStyle = value;
    }

    /**
     * The page's theme style cells.
     */
    ThemeProps getSheetExtra() {
        // Made on the first call and then kept, so later calls return the same ThemeProps and
        // changes made through it stay on the sheet.
        return sheetExtra != null ? sheetExtra : (sheetExtra = new ThemeProps(node));
    }

    /**
     * The reviewers' comments on the page (Annotation rows).
     */
    RowCollection getCommentList() {
        return comments != null ? comments : (comments = new RowCollection(node));
    }

    // the page's other sections, as the binary reader (ShapeRecordReader) fills them; each is
    // made on first use
    private EncodedStringSource uniqueID = EncodedStringSource.EMPTY;
    private ShapeCollection shapes;
    private XForm xForm;
    private Fill fill;
    private RulerGrid rulerGrid;
    private PageLayout pageLayout;
    private RowCollection scratchs;
    private ConnectionCollection connections;
    private RowCollection acts;
    private RowCollection hyperlinks;
    private UserCollection users;
    private ShapePropertyList props;
    private SmartTagDefCollection smartTagDefs;
    private LayerCollection layers;
    private Foreign foreign;
    private ForeignData foreignData;

    /**
     * Starts as EncodedStringSource.EMPTY rather than null, so a page never given an ID still
     * returns a value.
     */
    EncodedStringSource getUniqueID() {
        return uniqueID;
    }

    void setUniqueID(EncodedStringSource value) {
        uniqueID = value;
    }

    /**
     * The shapes the sheet's shape lists name.
     */
    ShapeCollection getShapesInternal() {
        // Kept after first use, so a second call never replaces shapes already added.
        return shapes != null ? shapes : (shapes = new ShapeCollection(node));
    }

    XForm getXForm() {
        return xForm != null ? xForm : (xForm = new XForm(node));
    }

    /**
     * The page's Fill Format section.
     */
    Fill getFillGeometry() {
        return fill != null ? fill : (fill = new Fill(node));
    }

    RulerGrid getRulerGrid() {
        return rulerGrid != null ? rulerGrid : (rulerGrid = new RulerGrid(node));
    }

    PageLayout getPageLayout() {
        return pageLayout != null ? pageLayout : (pageLayout = new PageLayout(node));
    }

    /**
     * The print properties, as the binary reader names them.
     */
    PrintProperties getSmartCopy() {
        return printProps;
    }

    RowCollection getScratchs() {
        return scratchs != null ? scratchs : (scratchs = new RowCollection(node));
    }

    ConnectionCollection getConnections() {
        return connections != null ? connections : (connections = new ConnectionCollection(node));
    }

    RowCollection getActs() {
        return acts != null ? acts : (acts = new RowCollection(node));
    }

    RowCollection getHyperlinks() {
        return hyperlinks != null ? hyperlinks : (hyperlinks = new RowCollection(node));
    }

    UserCollection getUsers() {
        return users != null ? users : (users = new UserCollection(node));
    }

    ShapePropertyList getProps() {
        return props != null ? props : (props = new ShapePropertyList(node));
    }

    SmartTagDefCollection getSmartTagDefs() {
        return smartTagDefs != null ? smartTagDefs : (smartTagDefs = new SmartTagDefCollection(node));
    }

    /**
     * The page's layers.
     */
    LayerCollection getLayers() {
        return layers != null ? layers : (layers = new LayerCollection(node));
    }

    /**
     * The same collection as getLayers, made through it on first use, so rows added under either
     * name land in one list.
     */
    LayerCollection getShapesList() {
        return getLayers();
    }

    Foreign getForeign() {
        return foreign != null ? foreign : (foreign = new Foreign(node));
    }

    ForeignData getForeignData() {
        return foreignData != null ? foreignData : (foreignData = new ForeignData(node));
    }
}
