package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

public class ShapeIndexCollection extends Collection
{
    private NamedNode context;

    ShapeIndexCollection(NamedNode diagram)
    {
        this.context = diagram;
    }

    /**
     * Attaches the shape's node to this collection's node and passes the shape to the item list helper.
     */
    public int indexOf(Annotation2 shape)
    {
        // The shape's node is attached even when the shape is not in the list.
        shape.getNode().attach(context);
        return IndexFinder.find(getItems(), shape);
    }
}
