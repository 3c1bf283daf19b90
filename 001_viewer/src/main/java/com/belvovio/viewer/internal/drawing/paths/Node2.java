/*
 * Gives a node a bounds rectangle that can be replaced, and derives its location and size from
 * whichever rectangle is current.
 */
package com.belvovio.viewer.internal.drawing.paths;

import com.belvovio.viewer.internal.c.a.i.internal.drawing6.SizeF;
import com.belvovio.viewer.internal.core.api.impl.internal.paths.Node;
import com.belvovio.viewer.internal.drawing6.FloatPoint;
import com.belvovio.viewer.internal.drawing6.RectF;

/**
 * A node that occupies a rectangle on the page.
 */
public abstract class Node2 extends Node {
    private RectF bounds = RectF.EMPTY.copy();

    public RectF getBounds() {
        return bounds;
    }

    public void setBounds(RectF value) {
        // The given rectangle is stored as is, so later changes to it move the node.
        bounds = value;
    }

    public FloatPoint getLocation() {
        return getBounds().getLocation();
    }

    public SizeF getSize() {
        return getBounds().getStyle();
    }
}
