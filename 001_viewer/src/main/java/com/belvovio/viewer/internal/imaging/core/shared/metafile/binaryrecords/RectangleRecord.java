/*
 * Keeps the four edges of a rectangle as signed 16-bit values, which a reader sets and a player
 * reads back. The setters store values as given, so nothing keeps top above bottom or left before
 * right. A reversed rectangle, such as top 50 and bottom 10, is held unchanged.
 */
package com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The four edges of a rectangle, read bottom, right, top, left.
 */
public class RectangleRecord extends BinaryRecord {
    private short bottom;
    private short right;
    private short top;
    private short left;

    public RectangleRecord(BinaryRecord record) {
        super(record);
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
