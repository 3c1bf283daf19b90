/*
 * A colour-table entry of the model, hung as a ColorEntry node under its parent; its IX and colour
 * are plain settable fields.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

/**
 * An entry of the document's colour table: its index (IX) and its colour.
 */
public class ColorEntry {
    private final NamedNode node;
    /**
     * Stays Integer.MIN_VALUE until setIX runs, so an entry that was never given an IX is not
     * found by a lookup for 0.
     */
    private int ix = Integer.MIN_VALUE;
    private Color color = Color.EMPTY;

    ColorEntry(NamedNode parent) {
        node = new NamedNode("ColorEntry", parent);
    }

    NamedNode getNode() {
        return node;
    }

    public int getIX() {
        return ix;
    }

    public void setIX(int value) {
        ix = value;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color value) {
        color = value;
    }
}
