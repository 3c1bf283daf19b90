/*
 * Holds an arc-like record: the bounds come through RectangleRecord, and the end and start points
 * are four signed words stored by setters after construction from an already-read BinaryRecord.
 */
package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords.RectangleRecord;

/**
 * An arc-like record: end point, start point and bounds.
 */
public class ExtendedStatusRecord extends RectangleRecord {
    /**
     * Each coordinate is a signed short, so values run from -32768 to 32767 and a word of 0xFFFF
     * reads as -1.
     */
    private short endY;
    private short endX;
    private short startY;
    private short startX;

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
}
