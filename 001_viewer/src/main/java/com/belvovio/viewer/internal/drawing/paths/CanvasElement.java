package com.belvovio.viewer.internal.drawing.paths;

import com.belvovio.viewer.internal.c.a.i.internal.paths.CanvasItem;
import com.belvovio.viewer.internal.collections.dictionary.ObjectList;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.drawing6.RectF;

/**
 * A group of canvas items sharing a matrix, a clip path and an opacity.
 */
public class CanvasElement extends CanvasItem {
    private final ObjectList<CanvasItem> items = new ObjectList<>();
    private Matrix2 matrix;
    private GraphicsPath clip;
    private float opacity = 1f;

    public void add(CanvasItem item) {
        items.addItem(item);
    }

    public ObjectList<CanvasItem> getItems() {
        return items;
    }

    public Matrix2 getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix2 value) {
        matrix = value;
    }

    public GraphicsPath getClip() {
        return clip;
    }

    /**
     * Sets the clip path (null for none).
     */
    public void setTransform(GraphicsPath value) {
        clip = value;
    }

    public float getOpacity() {
        return opacity;
    }

    /**
     * Sets the opacity, 0 to 1.
     */
    public void setTransform(float value) {
        opacity = value;
    }

    /**
     * A group with the same name, matrix, clip and opacity but no items.
     */
    public CanvasElement copyEmpty() {
        CanvasElement copy = new CanvasElement();
        copy.setName(getName());
        copy.matrix = matrix;
        copy.clip = clip;
        copy.opacity = opacity;
        return copy;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
        for (CanvasItem item : items) {
            item.accept(visitor);
        }
        visitor.visitEnd(this);
    }

    /**
     * The union of the items' bounds (before this group's matrix).
     */
    @Override
    public RectF getBounds() {
        RectF bounds = RectF.EMPTY.copy();
        for (CanvasItem item : items) {
            bounds = RectF.union(bounds, item.getBounds());
        }
        return bounds;
    }
}
