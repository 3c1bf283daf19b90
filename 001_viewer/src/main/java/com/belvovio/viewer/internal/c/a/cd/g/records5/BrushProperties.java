package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * The logical brush of a META_CREATEBRUSHINDIRECT record: style, color (0xRRGGBB) and hatch.
 */
public class BrushProperties {
    private int style;
    private int color;
    private int hatch;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getHatch() {
        return hatch;
    }

    public void setHatch(int hatch) {
        this.hatch = hatch;
    }
}
