/*
 * Holds the four 16-bit edges that the subclasses share; FourShortRecord and
 * FourShortPayloadRecord add no members of their own.
 */
package com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * Four signed 16-bit edges.
 */
public abstract class EdgesRecord extends WmfRecord {
    /**
     * Each setter stores its value unchecked, so any short from -32768 to 32767 is kept, and no
     * order between opposite edges is enforced.
     */
    private short bottom;
    private short right;
    private short top;
    private short left;

    public short getBottom() {
        return bottom;
    }

    public void setBottom(short bottom) {
        this.bottom = bottom;
    }

    public short getRight() {
        return right;
    }

    public void setRight(short right) {
        this.right = right;
    }

    public short getTop() {
        return top;
    }

    public void setTop(short top) {
        this.top = top;
    }

    public short getLeft() {
        return left;
    }

    public void setLeft(short left) {
        this.left = left;
    }
}
