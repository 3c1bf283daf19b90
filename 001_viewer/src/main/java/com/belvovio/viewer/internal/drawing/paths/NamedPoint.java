package com.belvovio.viewer.internal.drawing.paths;

import com.belvovio.viewer.internal.c.a.i.internal.paths.CanvasItem;

/**
 * A named destination on a page, the target of bookmarks and links.
 */
public class NamedPoint extends CanvasItem {
    public NamedPoint(String name) {
        setName(name);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
