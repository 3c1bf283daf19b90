/*
 * Holds page dimensions fixed at construction and a root node attached later through setNode;
 * getNode returns null until a node has been set, and may be replaced afterwards.
 */
package com.belvovio.viewer.internal.foundation.rendering;

/**
 * A page-sized clip around the node tree of one page.
 */
public class ClipRecord {
    private final float width;
    private final float height;
    private ApsNode node;

    public ClipRecord(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public ApsNode getNode() {
        return node;
    }

    public void setNode(ApsNode node) {
        this.node = node;
    }
}
