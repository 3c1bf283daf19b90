/*
 * Adds further header fields to those inherited from ImageHeader. Each is a plain field with a
 * getter and setter, 0 until set, and the class does no parsing, conversion or checking of its
 * own.
 */
package com.belvovio.viewer.internal.c.a.s.c.records4;

/**
 * BitmapInfoHeader of a device-independent bitmap (40 bytes).
 */
public class BitmapInfoHeader extends ImageHeader {
    /**
     * The long fields can hold any unsigned 32-bit value from 0 to 4294967295 without turning
     * negative, which an int field could not.
     */
    private long compression;
    private long imageSize;
    /**
     * The two resolution fields are int, so they keep signed 32-bit values and a negative number
     * is stored as given.
     */
    private int xPelsPerMeter;
    private int yPelsPerMeter;
    private long colorUsed;
    private long colorImportant;

    public long getCompression() {
        return compression;
    }

    public void setCompression(long compression) {
        this.compression = compression;
    }

    public long getImageSize() {
        return imageSize;
    }

    public void setImageSize(long imageSize) {
        this.imageSize = imageSize;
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

    public long getColorUsed() {
        return colorUsed;
    }

    public void setColorUsed(long colorUsed) {
        this.colorUsed = colorUsed;
    }

    public long getColorImportant() {
        return colorImportant;
    }

    public void setColorImportant(long colorImportant) {
        this.colorImportant = colorImportant;
    }
}
