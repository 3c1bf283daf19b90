package com.belvovio.viewer.internal.drawing.paths;

import com.belvovio.viewer.internal.c.a.i.internal.paths.CanvasItem;

/**
 * A check-box form field, drawn with a check mark when filled.
 */
public class CircleElement2 extends CanvasItem {
    private final boolean filled;

    public CircleElement2(boolean filled) {
        this.filled = filled;
    }

    public boolean isFilled() {
        return filled;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
