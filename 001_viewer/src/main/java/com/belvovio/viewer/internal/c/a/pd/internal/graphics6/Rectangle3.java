/*
 * An integer rectangle held in an AWT Rectangle that callers only receive as copies.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.graphics6;

import java.awt.Rectangle;

/**
 * A rectangle with integer position and size.
 */
public class Rectangle3 {
    private final Rectangle bounds;

    public Rectangle3(int x, int y, int width, int height) {
        this.bounds = new Rectangle(x, y, width, height);
    }

    /**
     * Returns a copy, so callers cannot change the stored bounds.
     */
    public Rectangle getBounds() {
        return new Rectangle(bounds);
    }
}
