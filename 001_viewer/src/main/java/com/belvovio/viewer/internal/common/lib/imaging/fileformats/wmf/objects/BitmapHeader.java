/*
 * Abstract holder of the fields shared by both header forms: header size, planes and bit count.
 * Subclasses add width and height at their own sizes, 16-bit in BitmapCoreHeader and 32-bit in
 * BitmapInfoHeader.
 */
package com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects;

/**
 * The header of a device-independent bitmap.
 */
public abstract class BitmapHeader {
    private int headerSize;
    private short planes;
    private short bitCount;

    public int getHeaderSize() {
        return headerSize;
    }

    public void setHeaderSize(int headerSize) {
        this.headerSize = headerSize;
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
}
