/*
 * Holds a brush description on MetaObject: two int codes and a ColorTableEntry for its colour. The
 * colour reference is null until setBrush runs and is shared, not copied, with whoever set it.
 */
package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * A logical brush: style, colour and hatch.
 */
public class FillRecord extends MetaObject {
    private int type;
    private ColorTableEntry brush;
    private int brushStyle;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ColorTableEntry getBrush() {
        return brush;
    }

    public void setBrush(ColorTableEntry brush) {
        this.brush = brush;
    }

    public int getBrushStyle() {
        return brushStyle;
    }

    public void setBrushStyle(int brushStyle) {
        this.brushStyle = brushStyle;
    }
}
