/*
 * Keeps the escape function number as an int and its data as a byte array.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_ESCAPE: the escape function and its data.
 */
public class ImageRecord extends BaseRecord {
    private int handle;
    /**
     * Held by reference, not copied, and null until setPicture runs.
     */
    private byte[] picture;

    public int getHandle() {
        return handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

    public byte[] getPicture() {
        return picture;
    }

    public void setPicture(byte[] picture) {
        this.picture = picture;
    }
}
