/*
 * Holds the parameters of a META_DIBCREATEPATTERNBRUSH record as plain fields; through ValueRecord
 * it also carries the object-table index allocated for the new brush.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_DIBCREATEPATTERNBRUSH: brush style, color usage and the bitmap.
 */
public class ObjectLinkRecord extends ValueRecord {
    private int handle;
    private int length;
    /**
     * Null until setTarget is called; nothing here allocates a buffer.
     */
    private ByteBuffers target;

    public int getHandle() {
        return handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public ByteBuffers getTarget() {
        return target;
    }

    public void setTarget(ByteBuffers target) {
        this.target = target;
    }
}
