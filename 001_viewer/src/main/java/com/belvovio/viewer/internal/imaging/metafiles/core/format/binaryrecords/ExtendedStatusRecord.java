package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * An arc-like record: end point, start point and bounds.
 */
public class ExtendedStatusRecord extends BinaryRecord {
    private short endY;
    private short endX;
    private short startY;
    private short startX;
    private short bottom;
    private short right;
    private short top;
    private short left;

    public ExtendedStatusRecord(BinaryRecord record) {
        super(record);
    }

    public short getEndY() {
        return endY;
    }

    public void setEndY(short endY) {
        this.endY = endY;
    }

    public short getEndX() {
        return endX;
    }

    public void setEndX(short endX) {
        this.endX = endX;
    }

    public short getStartY() {
        return startY;
    }

    public void setStartY(short startY) {
        this.startY = startY;
    }

    public short getStartX() {
        return startX;
    }

    public void setStartX(short startX) {
        this.startX = startX;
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
