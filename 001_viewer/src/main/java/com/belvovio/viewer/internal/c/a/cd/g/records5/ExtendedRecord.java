/*
 * Holds the eleven fields of a bitmap information header as plain values. It extends TypedRecord,
 * so it can fill the TypedRecord slot of ByteBuffers.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * A BITMAPINFOHEADER.
 */
public class ExtendedRecord extends TypedRecord {
    /**
     * The standard header is 40 bytes. A larger value marks a later header version whose extra
     * fields this class does not hold.
     */
    private int headerSize;
    private int width;
    /**
     * Signed: a positive height means rows are stored bottom-up, a negative one top-down. The row
     * count is the absolute value, so -100 gives 100 rows starting from the top.
     */
    private int height;
    private short planes;
    private short bitCount;
    private int compression;
    /**
     * May be zero for uncompressed bitmaps, where the size follows from width, bit count and
     * height, with each row padded to 4 bytes. For example, 10 pixels at 24 bits take 30 bytes,
     * padded to 32.
     */
    private int imageSize;
    private int xPelsPerMeter;
    private int yPelsPerMeter;
    /**
     * Zero means the full palette for the bit count, for example 256 entries at 8 bits per pixel.
     */
    private int colorsUsed;
    private int colorsImportant;

    public int getHeaderSize() {
        return headerSize;
    }

    public void setHeaderSize(int headerSize) {
        this.headerSize = headerSize;
    }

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

    public short getPlanes() {
        return planes;
    }

    public void setPlanes(short planes) {
        this.planes = planes;
    }

    public short getBitCount() {
        return bitCount;
    }

    public void setBitCount(short bitCount) {
        this.bitCount = bitCount;
    }

    public int getCompression() {
        return compression;
    }

    public void setCompression(int compression) {
        this.compression = compression;
    }

    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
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

    public int getColorsUsed() {
        return colorsUsed;
    }

    public void setColorsUsed(int colorsUsed) {
        this.colorsUsed = colorsUsed;
    }

    public int getColorsImportant() {
        return colorsImportant;
    }

    public void setColorsImportant(int colorsImportant) {
        this.colorsImportant = colorsImportant;
    }
}
