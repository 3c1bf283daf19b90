/*
 * Holds the parameters of a META_DIBSTRETCHBLT record: four signed 16-bit values inherited from
 * QuadShorts, five more fields declared here and a bitmap buffer created with the record.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_DIBSTRETCHBLT: raster operation, source and destination sizes and points, and the bitmap.
 */
public class ShapeRecord extends QuadShorts {
    private int handle;
    private short width;
    private short height;
    private short depth;
    private short flags;
    /**
     * Final and allocated at construction, so getStyle never returns null and readers fill the
     * buffer in place rather than replacing it.
     */
    private final ByteBuffers style = new ByteBuffers();

    public int getHandle() {
        return handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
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

    public short getFlags() {
        return flags;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    public ByteBuffers getStyle() {
        return style;
    }
}
