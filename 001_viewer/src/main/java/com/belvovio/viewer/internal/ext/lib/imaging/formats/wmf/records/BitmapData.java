/*
 * Plain holder for a device-dependent bitmap's header fields and pixel bytes. It is filled and
 * read only through its accessors and does no parsing or checking of its own.
 */
package com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records;

/**
 * A device-dependent bitmap: type, size, bytes per scan line, planes, bits per pixel and the bits.
 */
public class BitmapData {
    private short type;
    private short width;
    private short height;
    private short widthBytes;
    /**
     * Planes and bits per pixel are single Java bytes, so stored values above 127 read back as
     * negative numbers.
     */
    private byte planes;
    private byte bitsPixel;
    private byte[] bits;

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public short getWidth() {
        return width;
    }

    public void setWidth(short width) {
        this.width = width;
    }

    public short getHeight() {
        return height;
    }

    public void setHeight(short height) {
        this.height = height;
    }

    public short getWidthBytes() {
        return widthBytes;
    }

    public void setWidthBytes(short widthBytes) {
        this.widthBytes = widthBytes;
    }

    public byte getPlanes() {
        return planes;
    }

    public void setPlanes(byte planes) {
        this.planes = planes;
    }

    public byte getBitsPixel() {
        return bitsPixel;
    }

    public void setBitsPixel(byte bitsPixel) {
        this.bitsPixel = bitsPixel;
    }

    public byte[] getBits() {
        return bits;
    }

    /**
     * Keeps the array passed in rather than a copy, so later changes to that array show through
     * getBits.
     */
    public void setBits(byte[] bits) {
        this.bits = bits;
    }
}
