package com.belvovio.viewer.internal.c.a.e.a.graphics;

import java.awt.image.BufferedImage;

/**
 * A pixel image to draw on. Format 2498570 is 32-bit with alpha; any other format is 24-bit RGB.
 */
public class PixelBitmap {
    public static final int FORMAT_ARGB = 2498570;

    private final BufferedImage image;
    private float dpiX = 96f;
    private float dpiY = 96f;

    public PixelBitmap(int width, int height, int format) {
        this.image = new BufferedImage(Math.max(width, 1), Math.max(height, 1),
                format == FORMAT_ARGB ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
    }

    public void setResolution(float dpiX, float dpiY) {
        this.dpiX = dpiX;
        this.dpiY = dpiY;
    }

    public float getDpiX() {
        return dpiX;
    }

    public float getDpiY() {
        return dpiY;
    }

    public BufferedImage getBufferedImage() {
        return image;
    }
}
