/*
 * Record type that adds four signed 16-bit fields to those of QuadValueRecord. The constructor
 * passes the plain record to the base, and the four fields stay zero until a reader sets them.
 */
package com.belvovio.viewer.internal.components.vendor.office.impl.records;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.external.graphics.imaging.core.records.QuadValueRecord;

/**
 * Eight signed words of a record body.
 */
public class EightFieldRecord extends QuadValueRecord {
    private short extra;
    private short width;
    private short height;
    private short depth;

    /**
     * Only the base takes state from record; extra, width, height and depth are not read from it
     * here.
     */
    public EightFieldRecord(BinaryRecord record) {
        super(record);
    }

    public short getExtra() {
        return extra;
    }

    public void setExtra(short extra) {
        this.extra = extra;
    }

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

    public short getDepth() {
        return depth;
    }

    public void setDepth(short depth) {
        this.depth = depth;
    }
}
