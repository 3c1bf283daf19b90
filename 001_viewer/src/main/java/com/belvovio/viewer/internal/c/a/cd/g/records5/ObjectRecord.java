/*
 * Holds the parameters of a META_DIBBITBLT record as plain fields that a reader sets one by one;
 * it extends BaseRecord, not ValueRecord, so it carries no object-table index.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;

/**
 * META_DIBBITBLT: raster operation, source point, a reserved value when there is no bitmap,
 * height, width, destination point and the bitmap.
 */
public class ObjectRecord extends BaseRecord {
    private int handle;
    private Point2 anchor;
    private int size;
    /**
     * flags and level are signed 16-bit values, in -32768 to 32767.
     */
    private short flags;
    private short level;
    private Point2 offset;
    /**
     * Unlike the bitmap buffers of ShapeRecord and TableRecord, this one is not allocated with the
     * record: it is null until setOwner is called, as anchor and offset are until they are set.
     */
    private ByteBuffers owner;

    public int getHandle() {
        return handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

    public Point2 getAnchor() {
        return anchor;
    }

    public void setAnchor(Point2 anchor) {
        this.anchor = anchor;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    public short getLevel() {
        return level;
    }

    public void setLevel(short level) {
        this.level = level;
    }

    public Point2 getOffset() {
        return offset;
    }

    public void setOffset(Point2 offset) {
        this.offset = offset;
    }

    public ByteBuffers getOwner() {
        return owner;
    }

    public void setOwner(ByteBuffers owner) {
        this.owner = owner;
    }
}
