package com.belvovio.viewer.internal.drawing.paths;

import com.belvovio.viewer.internal.c.a.i.internal.paths.CanvasItem;

/**
 * A name given to the group it is visited in, such as a link or structure name.
 */
public class SymbolSegment extends CanvasItem {
    public SymbolSegment(String name) {
        setName(name);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
