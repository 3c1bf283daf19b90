/*
 * Typed view of a stretched DIB record. The constructor takes an already-read BinaryRecord. The
 * raster operation, eight signed words and the DIB are then stored through setters and read back
 * through getters; nothing here parses or draws.
 */
package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.DibImage;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A stretched DIB: raster operation (timestamp), colour usage (index), eight signed words and the
 * DIB (parent).
 */
public class ContainerRecord extends BinaryRecord {
    /**
     * A long, so an unsigned 32-bit raster operation code stays positive.
     */
    private long timestamp;
    /**
     * One of the eight signed words; each holds -32768 to 32767, so a word such as 0xFFFF comes
     * back as -1 and needs masking with 0xFFFF if meant unsigned.
     */
    private short segmentLength;
    private short segmentCount;
    private short length;
    private short count;
    private short segmentOffset;
    private short segmentFlags;
    private short offset;
    private short flags;
    /**
     * The DIB image, null until setParent is called; the setter stores the given reference and the
     * getter returns that same object.
     */
    private DibImage parent;

    public ContainerRecord(BinaryRecord record) {
        super(record);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public short getSegmentLength() {
        return segmentLength;
    }

    public void setSegmentLength(short segmentLength) {
        this.segmentLength = segmentLength;
    }

    public short getSegmentCount() {
        return segmentCount;
    }

    public void setSegmentCount(short segmentCount) {
        this.segmentCount = segmentCount;
    }

    public short getLength() {
        return length;
    }

    public void setLength(short length) {
        this.length = length;
    }

    public short getCount() {
        return count;
    }

    public void setCount(short count) {
        this.count = count;
    }

    public short getSegmentOffset() {
        return segmentOffset;
    }

    public void setSegmentOffset(short segmentOffset) {
        this.segmentOffset = segmentOffset;
    }

    public short getSegmentFlags() {
        return segmentFlags;
    }

    public void setSegmentFlags(short segmentFlags) {
        this.segmentFlags = segmentFlags;
    }

    public short getOffset() {
        return offset;
    }

    public void setOffset(short offset) {
        this.offset = offset;
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    public DibImage getParent() {
        return parent;
    }

    public void setParent(DibImage parent) {
        this.parent = parent;
    }
}
