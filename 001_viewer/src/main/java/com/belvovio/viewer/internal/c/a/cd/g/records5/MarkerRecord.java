/*
 * Holds a core bitmap header as one int and four shorts. It extends TypedRecord, so it can fill
 * the same slot as the larger info header.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * A BITMAPCOREHEADER: header size, width, height, planes and bits per pixel.
 */
public class MarkerRecord extends TypedRecord {
    /**
     * The standard core header is 12 bytes: a 4-byte size followed by four 2-byte fields.
     */
    private int function;
    /**
     * The 16-bit dimension fields of this header are unsigned, so a short above 32767 reads back
     * negative and needs masking with 0xFFFF. For example, -1 stands for 65535.
     */
    private short checksum;
    private short trailer;
    private short planes;
    private short bitCount;

    public int getFunction() {
        return function;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public short getChecksum() {
        return checksum;
    }

    public void setChecksum(short checksum) {
        this.checksum = checksum;
    }

    public short getTrailer() {
        return trailer;
    }

    public void setTrailer(short trailer) {
        this.trailer = trailer;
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
