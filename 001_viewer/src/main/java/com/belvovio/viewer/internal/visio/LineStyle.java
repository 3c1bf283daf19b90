package com.belvovio.viewer.internal.visio;

/**
 * A line style of a format scheme (a:ln): its width in EMUs, its dash preset and its solid colour.
 */
class LineStyle {
    private final NamedNode node;
    private final SolidFillElement lineFormat;
    private int index;
    private int width;
    private String dash = "";

    LineStyle(NamedNode parent) {
        node = new NamedNode("ln", parent);
        lineFormat = new SolidFillElement(node);
    }

    /**
     * A style of its own (no list): width 0, no colour.
     */
    static LineStyle createDefault() {
        return new LineStyle(null);
    }

    NamedNode getNode() {
        return node;
    }

    int getIndex() {
        return index;
    }

    void setIndex(int value) {
        index = value;
    }

    int getWidth() {
        return width;
    }

    void setWidth(int value) {
        width = value;
    }

    String getDash() {
        return dash;
    }

    void setDash(String value) {
        dash = value;
    }

    SolidFillElement getLineFormat() {
        return lineFormat;
    }
}
