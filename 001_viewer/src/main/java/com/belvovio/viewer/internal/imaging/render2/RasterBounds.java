/*
 * Holds an image's pixel size and per-axis resolution, fixed at construction, and converts each
 * axis to inches by dividing its pixels by that axis's own dpi.
 */
package com.belvovio.viewer.internal.imaging.render2;

/**
 * Pixel size and resolution (dots per inch) of an image.
 */
public class RasterBounds {
    private final int width;
    private final int height;
    private final double dpiX;
    private final double dpiY;

    public RasterBounds(int width, int height, double dpiX, double dpiY) {
        this.width = width;
        this.height = height;
        this.dpiX = dpiX;
        this.dpiY = dpiY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The int width is divided by a double, so the result is fractional: 300 pixels at 150 dpi
     * gives 2.0.
     */
    public double getWidthInches() {
        return width / dpiX;
    }

    public double getHeightInches() {
        return height / dpiY;
    }
}
