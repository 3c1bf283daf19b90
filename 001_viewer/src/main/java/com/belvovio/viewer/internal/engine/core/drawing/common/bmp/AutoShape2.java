package com.belvovio.viewer.internal.engine.core.drawing.common.bmp;

import java.awt.Shape;

/**
 * A shape drawn during playback, in output coordinates, and whether it was filled or stroked.
 */
public class AutoShape2 {
    private final Shape shape;
    private final boolean filled;

    public AutoShape2(Shape shape, boolean filled) {
        this.shape = shape;
        this.filled = filled;
    }

    public Shape getShape() {
        return shape;
    }

    public boolean isFilled() {
        return filled;
    }
}
