package com.belvovio.viewer.internal.visio;

/**
 * The ShapeSheet of a page: its page and print properties.
 */
public class PageSheet {
    private final NamedNode node;
    private final PageProps pageProps;
    private final PrintProperties printProps;
    private final XForm xForm;
    private final LayerCollection layers;
    private StyleSheet fillStyle;
    private StyleSheet lineStyle;
    private StyleSheet textStyle;
    private ThemeProps sheetExtra;
    private RowCollection comments;

    PageSheet(NamedNode parent) {
        node = new NamedNode("PageSheet", parent);
        pageProps = new PageProps(node);
        printProps = new PrintProperties(node);
        xForm = new XForm(node);
        layers = new LayerCollection(node);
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

    /**
     * The page's own transform cells; empty unless the drawing sets them.
     */
    public XForm getXForm() {
        return xForm;
    }

    /**
     * The rows of the page's Layers section.
     */
    public LayerCollection getLayers() {
        return layers;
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
        return sheetExtra != null ? sheetExtra : (sheetExtra = new ThemeProps(node));
    }

    /**
     * The reviewers' comments on the page (Annotation rows).
     */
    RowCollection getCommentList() {
        return comments != null ? comments : (comments = new RowCollection(node));
    }
}
