/*
 * Holds a text alignment and a reserved word as ints, both zero until set; the optional reserved
 * word simply stays zero if its setter is not called.
 */
package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

/**
 * A text alignment, optionally followed by a reserved word.
 */
public class LineStyleObject extends WmfRecord {
    private int textAlign;
    private int reserved;

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }
}
