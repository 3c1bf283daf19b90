/*
 * Record wrapper for a pattern transfer whose fields are set after construction. The raster
 * operation is a long, so a 32-bit code keeps its unsigned value, while the four position and size
 * words are signed.
 */
package com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A pattern transfer: raster operation, height, width, top and left.
 */
public class PatBltRecord extends BinaryRecord {
    /**
     * Stored as given; no check is made here that it is a known operation code.
     */
    private long rasterOperation;
    /**
     * Height and width may be negative, since nothing here rejects such values.
     */
    private short height;
    private short width;
    private short top;
    private short left;

    public PatBltRecord(BinaryRecord record) {
        super(record);
    }

    public long getRasterOperation() {
        return rasterOperation;
    }

    public void setRasterOperation(long rasterOperation) {
        this.rasterOperation = rasterOperation;
    }

    public short getHeight() {
        return height;
    }

    public void setHeight(short height) {
        this.height = height;
    }

    public short getWidth() {
        return width;
    }

    public void setWidth(short width) {
        this.width = width;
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
