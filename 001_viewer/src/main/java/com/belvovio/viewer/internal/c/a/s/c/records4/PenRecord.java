/*
 * Mutable pen record holding its width as a Point16 and its colour as a ColorTableEntry, both by
 * reference; setters store values unchecked, null included.
 */
package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * A pen object: style, width (ratio) and colour (source).
 */
public class PenRecord extends MetaObject {
    private int style;
    /**
     * The width is a two-coordinate point rather than a single number, so both components are
     * carried.
     */
    private Point16 ratio;
    private ColorTableEntry source;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public Point16 getRatio() {
        return ratio;
    }

    public void setRatio(Point16 ratio) {
        this.ratio = ratio;
    }

    public ColorTableEntry getSource() {
        return source;
    }

    public void setSource(ColorTableEntry source) {
        this.source = source;
    }
}
