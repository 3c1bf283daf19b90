package com.belvovio.viewer.internal.drawing5;

/**
 * A stroke: a brush and a line width (1 by default).
 */
public class Pen {
    private final Brush2 brush;
    private final float width;

    public Pen(Color2 color) {
        this(color, 1f);
    }

    public Pen(Color2 color, float width) {
        this.brush = new SolidBrush2(color);
        this.width = width;
    }

    public Brush2 getBrush() {
        return brush;
    }

    public float getWidth() {
        return width;
    }
}
