/*
 * Holds the decoded fields of a bit-block transfer record as plain state: a reader fills it
 * through the setters and a player reads it back through the getters. The BinaryRecord passed in
 * goes to the base class. Every field stays zero, and the renderer stays null, until its setter
 * runs.
 */
package com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.DibImage;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A device-independent bit-block transfer: raster operation, source point, an optional reserved
 * word (type), extent, destination and the DIB (renderer) when the record carries one.
 */
public class DibBitBltRecord extends BinaryRecord {
    /**
     * Kept as a long so that a full 32-bit operation code keeps its unsigned value instead of
     * turning negative as an int would.
     */
    private long rasterOperation;
    /**
     * Points and extents are signed 16-bit shorts, so each holds a value from -32768 to 32767.
     */
    private short sourceY;
    private short sourceX;
    private short type;
    private short length5;
    private short offset4;
    private short destinationY;
    private short destinationX;
    /**
     * Null when the record carries no bitmap, so code that reads getRenderer must allow for null.
     */
    private DibImage renderer;

    public DibBitBltRecord(BinaryRecord record) {
        super(record);
    }

    public long getRasterOperation() {
        return rasterOperation;
    }

    public void setRasterOperation(long rasterOperation) {
        this.rasterOperation = rasterOperation;
    }

    public short getSourceY() {
        return sourceY;
    }

    public void setSourceY(short sourceY) {
        this.sourceY = sourceY;
    }

    public short getSourceX() {
        return sourceX;
    }

    public void setSourceX(short sourceX) {
        this.sourceX = sourceX;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public short getLength5() {
        return length5;
    }

    public void setLength5(short length5) {
        this.length5 = length5;
    }

    public short getOffset4() {
        return offset4;
    }

    public void setOffset4(short offset4) {
        this.offset4 = offset4;
    }

    public short getDestinationY() {
        return destinationY;
    }

    public void setDestinationY(short destinationY) {
        this.destinationY = destinationY;
    }

    public short getDestinationX() {
        return destinationX;
    }

    public void setDestinationX(short destinationX) {
        this.destinationX = destinationX;
    }

    public DibImage getRenderer() {
        return renderer;
    }

    public void setRenderer(DibImage renderer) {
        this.renderer = renderer;
    }
}
