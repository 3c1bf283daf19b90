/*
 * A page sized by width and height whose items a visitor sees in getItems order, between visit and
 * visitEnd.
 */
package com.belvovio.viewer.internal.drawing.paths;

import com.belvovio.viewer.internal.c.a.i.internal.drawing6.SizeF;
import com.belvovio.viewer.internal.c.a.i.internal.paths.CanvasItem;

/**
 * A page: a group of items with a width and height in points.
 */
public class PageNode extends CanvasElement {
    /**
     * The width is fixed at construction, while the height can change through setHeight.
     */
    private final float width;
    private float height;

    public PageNode(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        height = value;
    }

    @Override
    public SizeF getSize() {
        // A new SizeF is made on each call, so it reflects the current height.
        return new SizeF(width, height);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
        for (CanvasItem item : getItems()) {
            item.accept(visitor);
        }
        visitor.visitEnd(this);
    }
}
