/*
 * Mutable fields of the 40-byte header form, each set and read on its own with no checks. Unlike
 * BitmapCoreHeader, width and height are 32-bit ints, so sizes beyond the short range fit.
 */
package com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects;

/**
 * The 40-byte header of a device-independent bitmap.
 */
public class BitmapInfoHeader extends BitmapHeader {
    private int width;
    /**
     * The height is stored as given, sign included; no code here interprets a negative value.
     */
    private int height;
    /**
     * Compression stays a raw code; this class neither maps nor checks its values.
     */
    private int compression;
    private int sizeImage;
    private int xPelsPerMeter;
    private int yPelsPerMeter;
    /**
     * clrUsed and clrImportant are plain ints with no range check, so zero or negative values pass
     * through unchanged.
     */
    private int clrUsed;
    private int clrImportant;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getCompression() {
        return compression;
    }

    public void setCompression(int compression) {
        this.compression = compression;
    }

    public int getSizeImage() {
        return sizeImage;
    }

    public void setSizeImage(int sizeImage) {
        this.sizeImage = sizeImage;
    }

    public int getXPelsPerMeter() {
        return xPelsPerMeter;
    }

    public void setXPelsPerMeter(int xPelsPerMeter) {
        this.xPelsPerMeter = xPelsPerMeter;
    }

    public int getYPelsPerMeter() {
        return yPelsPerMeter;
    }

    public void setYPelsPerMeter(int yPelsPerMeter) {
        this.yPelsPerMeter = yPelsPerMeter;
    }

    public int getClrUsed() {
        return clrUsed;
    }

    public void setClrUsed(int clrUsed) {
        this.clrUsed = clrUsed;
    }

    public int getClrImportant() {
        return clrImportant;
    }

    public void setClrImportant(int clrImportant) {
        this.clrImportant = clrImportant;
    }
}
