/*
 * Plain holder for an int colour and a byte flag, set and read through its accessors.
 */
package com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A color and the flag byte stored with it.
 */
public class ByteValueRecord extends WmfRecord {
    private int color;
    /**
     * A Java byte, so flag values above 127 read back as negative numbers.
     */
    private byte flag;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public byte getFlag() {
        return flag;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }
}
