/*
 * Holds one rendered page as a BufferedImage, fixed at construction; getImage returns that same
 * object.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.shapes2;

import java.awt.image.BufferedImage;

/**
 * A page drawn into pixels.
 */
public class Page2 {
    private final BufferedImage image;

    public Page2(BufferedImage image) {
        this.image = image;
    }

    public BufferedImage getImage() {
        return image;
    }
}
