package com.belvovio.viewer.internal.drawing.paths;

import com.belvovio.viewer.internal.c.a.i.internal.paths.CanvasItem;

/**
 * A radio-button form field, drawn with a dot when selected.
 */
public class Caption extends CanvasItem {
    private final boolean selected;

    public Caption(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
