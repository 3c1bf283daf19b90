/*
 * Typed view of a stretched bit-block transfer record. The constructor takes an already-read
 * BinaryRecord. The record's parameters are then stored through the setters and read back through
 * the getters, with no parsing or drawing here.
 */
package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.BitmapRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A stretched bit-block transfer: raster operation (timestamp), source extent and point, an
 * optional reserved word (entryCount), destination extent and point, and the bitmap (anchor) when
 * the record carries one.
 */
public class AnchorRecord extends BinaryRecord {
    /**
     * A long, so an unsigned 32-bit raster operation code keeps a positive value.
     */
    private long timestamp;
    /**
     * The nine word fields are signed shorts: a stored word of 0xFFFF reads back as -1, so mask
     * with 0xFFFF where an unsigned value is meant.
     */
    private short type;
    private short entryLength;
    private short length;
    private short count;
    /**
     * The reserved word that only some records carry; if it is never set it stays 0.
     */
    private short entryCount;
    private short entryOffset;
    private short entryFlags;
    private short offset;
    private short flags;
    /**
     * Null unless setAnchor was called, as for a record that carries no bitmap.
     */
    private BitmapRecord anchor;

    /**
     * The typed fields start at 0 and null; only the base record's data comes from the argument.
     */
    public AnchorRecord(BinaryRecord record) {
        super(record);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public short getEntryLength() {
        return entryLength;
    }

    public void setEntryLength(short entryLength) {
        this.entryLength = entryLength;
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

    public short getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(short entryCount) {
        this.entryCount = entryCount;
    }

    public short getEntryOffset() {
        return entryOffset;
    }

    public void setEntryOffset(short entryOffset) {
        this.entryOffset = entryOffset;
    }

    public short getEntryFlags() {
        return entryFlags;
    }

    public void setEntryFlags(short entryFlags) {
        this.entryFlags = entryFlags;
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

    public BitmapRecord getAnchor() {
        return anchor;
    }

    public void setAnchor(BitmapRecord anchor) {
        this.anchor = anchor;
    }
}
