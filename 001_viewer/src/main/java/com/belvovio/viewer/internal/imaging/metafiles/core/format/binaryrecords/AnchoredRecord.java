/*
 * Typed view of a bit-block transfer record: built from an already-read BinaryRecord, it stores
 * the record's parameters through setters for playback code to read through getters, and does no
 * parsing itself.
 */
package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.BitmapRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A bit-block transfer: raster operation (timestamp), source point, an optional reserved word
 * (kind), extent and destination, and the bitmap (anchor) when the record carries one.
 */
public class AnchoredRecord extends BinaryRecord {
    /**
     * A long, so an unsigned 32-bit raster operation code keeps a positive value.
     */
    private long timestamp;
    /**
     * The seven word fields are signed shorts: a word of 0x8000 reads back as -32768 unless masked
     * with 0xFFFF.
     */
    private short length;
    private short count;
    /**
     * Reserved word present only in some records; stays 0 when never set.
     */
    private short kind;
    private short pieceLength;
    private short pieceCount;
    private short offset;
    private short flags;
    /**
     * Null unless setAnchor was called, as for a record without a bitmap.
     */
    private BitmapRecord anchor;

    public AnchoredRecord(BinaryRecord record) {
        super(record);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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

    public short getKind() {
        return kind;
    }

    public void setKind(short kind) {
        this.kind = kind;
    }

    public short getPieceLength() {
        return pieceLength;
    }

    public void setPieceLength(short pieceLength) {
        this.pieceLength = pieceLength;
    }

    public short getPieceCount() {
        return pieceCount;
    }

    public void setPieceCount(short pieceCount) {
        this.pieceCount = pieceCount;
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
