/*
 * Holds the decoded fields of a stretched transfer record: a reader sets them one by one and a
 * player reads them back, with nothing computed in between. The constructor hands the BinaryRecord
 * to the base class. Fields start at zero and the renderer at null until they are set. The setters
 * store values as given, so no extent or coordinate is checked here.
 */
package com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.DibImage;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A device-independent stretched transfer: raster operation, source extent and point, an optional
 * reserved word (offset3), destination extent and point and the DIB (renderer) when the record
 * carries one.
 */
public class DibStretchBltRecord extends BinaryRecord {
    /**
     * A long, so that an unsigned 32-bit operation code keeps its value rather than turning
     * negative.
     */
    private long rasterOperation;
    private short type;
    private short length4;
    /**
     * Points and extents are signed 16-bit shorts in the range -32768 to 32767, so a wider value
     * has to be cast down by the caller before it reaches a setter.
     */
    private short sourceY;
    private short sourceX;
    private short offset3;
    private short count8;
    private short extra;
    private short destinationY;
    private short destinationX;
    /**
     * Left null when the record has no bitmap, so code that reads getRenderer must allow for null.
     */
    private DibImage renderer;

    public DibStretchBltRecord(BinaryRecord record) {
        super(record);
    }

    public long getRasterOperation() {
        return rasterOperation;
    }

    public void setRasterOperation(long rasterOperation) {
        this.rasterOperation = rasterOperation;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public short getLength4() {
        return length4;
    }

    public void setLength4(short length4) {
        this.length4 = length4;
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

    public short getOffset3() {
        return offset3;
    }

    public void setOffset3(short offset3) {
        this.offset3 = offset3;
    }

    public short getCount8() {
        return count8;
    }

    public void setCount8(short count8) {
        this.count8 = count8;
    }

    public short getExtra() {
        return extra;
    }

    public void setExtra(short extra) {
        this.extra = extra;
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
