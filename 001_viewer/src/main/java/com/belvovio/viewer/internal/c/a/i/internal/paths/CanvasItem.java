package com.belvovio.viewer.internal.c.a.i.internal.paths;

import com.belvovio.viewer.internal.drawing.paths.Node2;

/**
 * A node that can be placed in a canvas group: paths, text, images and nested groups.
 */
public abstract class CanvasItem extends Node2 {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }
}
