/*
 * Creates an ARGB image and a canvas over its Graphics2D, so whatever is drawn on the canvas lands
 * in that image.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.geometry4;

import com.belvovio.viewer.internal.c.a.e.a.graphics.Canvas2;

import java.awt.image.BufferedImage;

/**
 * An image in memory with a canvas to draw on it.
 */
public class ObjectType {
    private final BufferedImage image;
    private final Canvas2 canvas;

    public ObjectType(int width, int height) {
        // BufferedImage rejects a zero or negative size, so each side is raised to at least 1
        // pixel.
        this.image = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_ARGB);
        this.canvas = Canvas2.wrap(image.createGraphics());
    }

    public Canvas2 getCanvas() {
        return canvas;
    }

    public BufferedImage getImage() {
        return image;
    }
}
