/*
 * Holds one bitmap object as plain mutable state on MetaObject: six numeric fields and a byte
 * array, each 0 or null until set, with no parsing or checks here.
 */
package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * A device-dependent Bitmap16 object: type, width, height, bytes per scan line, planes,
 * bits per pixel and the bits.
 */
public class BitmapRecord extends MetaObject {
    /**
     * The four 16-bit fields are Java short, so they are signed: a stored value above 32767 reads
     * back negative, e.g. 40000 becomes -25536, and a caller that needs the unsigned value gets it
     * as getXExtent() & 0xFFFF.
     */
    private short xOrigin;
    private short yOrigin;
    private short xExtent;
    private short yExtent;
    private int flags;
    private int reserved;
    /**
     * setData keeps the given array itself, not a copy, and getData returns that same array.
     */
    private byte[] data;

    public short getXOrigin() {
        return xOrigin;
    }

    public void setXOrigin(short xOrigin) {
        this.xOrigin = xOrigin;
    }

    public short getYOrigin() {
        return yOrigin;
    }

    public void setYOrigin(short yOrigin) {
        this.yOrigin = yOrigin;
    }

    public short getXExtent() {
        return xExtent;
    }

    public void setXExtent(short xExtent) {
        this.xExtent = xExtent;
    }

    public short getYExtent() {
        return yExtent;
    }

    public void setYExtent(short yExtent) {
        this.yExtent = yExtent;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
