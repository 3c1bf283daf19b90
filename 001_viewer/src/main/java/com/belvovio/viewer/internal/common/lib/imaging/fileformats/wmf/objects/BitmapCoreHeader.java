package com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects;

/**
 * The 12-byte header of a device-independent bitmap, with 16-bit sizes.
 */
public class BitmapCoreHeader extends BitmapHeader {
    private short width;
    private short height;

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
}
