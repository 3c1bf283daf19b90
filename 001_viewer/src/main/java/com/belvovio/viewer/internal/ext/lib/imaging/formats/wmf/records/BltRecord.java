/*
 * Plain holder for the fields of a bit-block transfer record, set and read only through accessors,
 * with no parsing or checks. BitmapShapeRecord is the concrete subclass in this package.
 */
package com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A bit-block transfer: raster operation fields, sizes and points, and a bitmap or, without one, a reserved word.
 */
public abstract class BltRecord extends WmfRecord {
    /**
     * Held as an int, unlike the short sizes and coordinates beside it.
     */
    private int mode;
    private short width;
    private short height;
    private Point2 offset;
    /**
     * Independent of bitmap: setting one leaves the other as it was, so both can hold values at
     * the same time.
     */
    private short reserved;
    private short startX;
    private short startY;
    private Point2 end;
    /**
     * Null until setBitmap is called; setBitmap stores the object passed in, not a copy.
     */
    private BitmapData bitmap;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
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

    public Point2 getOffset() {
        return offset;
    }

    public void setOffset(Point2 offset) {
        this.offset = offset;
    }

    public short getReserved() {
        return reserved;
    }

    public void setReserved(short reserved) {
        this.reserved = reserved;
    }

    public short getStartX() {
        return startX;
    }

    public void setStartX(short startX) {
        this.startX = startX;
    }

    public short getStartY() {
        return startY;
    }

    public void setStartY(short startY) {
        this.startY = startY;
    }

    public Point2 getEnd() {
        return end;
    }

    public void setEnd(Point2 end) {
        this.end = end;
    }

    public BitmapData getBitmap() {
        return bitmap;
    }

    public void setBitmap(BitmapData bitmap) {
        this.bitmap = bitmap;
    }
}
