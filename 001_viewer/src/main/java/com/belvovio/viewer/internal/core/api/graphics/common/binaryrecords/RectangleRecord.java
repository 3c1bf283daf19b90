package com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A rounded rectangle: corner height and width, then bottom, right, top, left.
 */
public class RectangleRecord extends BinaryRecord {
    private short cornerHeight;
    private short cornerWidth;
    private short bottom;
    private short right;
    private short top;
    private short left;

    public RectangleRecord(BinaryRecord record) {
        super(record);
    }

    public short getCornerHeight() {
        return cornerHeight;
    }

    public void setCornerHeight(short cornerHeight) {
        this.cornerHeight = cornerHeight;
    }

    public short getCornerWidth() {
        return cornerWidth;
    }

    public void setCornerWidth(short cornerWidth) {
        this.cornerWidth = cornerWidth;
    }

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
