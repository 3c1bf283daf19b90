/*
 * Plain mutable holder for the common bitmap header values; setters store whatever they are given
 * with no range checks, and the only subclass shown adds no fields of its own.
 */
package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * Header of a device-independent bitmap: header size, width, height, planes (version) and bits
 * per pixel.
 */
public abstract class ImageHeader extends MetaObject {
    /**
     * A long holds the whole unsigned 32-bit range, so a size above 2147483647 stays positive.
     */
    private long size;
    private int width;
    private int height;
    /**
     * Per the class description this holds the planes value, not a format version.
     */
    private int version;
    private int bitCount;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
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

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getBitCount() {
        return bitCount;
    }

    public void setBitCount(int bitCount) {
        this.bitCount = bitCount;
    }
}
