/*
 * Holds the parameters of a META_SETDIBTODEV record: five int fields, two points and a bitmap
 * buffer created with the record.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;

/**
 * META_SETDIBTODEV: color usage, scan count, first scan line, source point, width, height,
 * destination point and the bitmap.
 */
public class TableRecord extends BaseRecord {
    /**
     * Values are kept in ints, so 16-bit values up to 65535 fit without turning negative.
     */
    private int handle;
    private int columns;
    private int rows;
    /**
     * bounds and extent are null until they are set; only dib is allocated with the record.
     */
    private Point2 bounds;
    private int x;
    private int y;
    private Point2 extent;
    /**
     * Final, so getDib never returns null; readers fill this buffer in place, and there is no
     * setter to swap it.
     */
    private final ByteBuffers dib = new ByteBuffers();

    public int getHandle() {
        return handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public Point2 getBounds() {
        return bounds;
    }

    public void setBounds(Point2 bounds) {
        this.bounds = bounds;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public Point2 getExtent() {
        return extent;
    }

    public void setExtent(Point2 extent) {
        this.extent = extent;
    }

    public ByteBuffers getDib() {
        return dib;
    }
}
