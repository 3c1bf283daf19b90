/*
 * Holds the parsed parameters of one stretch-blit record as plain mutable fields that a record
 * handler sets while reading and gets while writing or playing. Nothing here checks, converts or
 * copies a value.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;

/**
 * META_STRETCHBLT: raster operation, source size and point, a reserved value when there is no
 * bitmap, destination size and point, and the bitmap.
 */
public class BlankRecord extends BaseRecord {
    /**
     * Held in an int, unlike the 16-bit fields below, so all 32 bits of the raster operation fit.
     */
    private int rasterOperation;
    /**
     * Java shorts are signed, so a stored 16-bit value above 32767 reads back negative. For
     * example, 0xFFFF gives -1, and a caller that needs the unsigned size masks it with 0xFFFF.
     */
    private short sourceHeight;
    private short sourceWidth;
    /**
     * Null until set. The getter hands back the same Point2 object, so changing that object
     * changes this record.
     */
    private Point2 sourcePoint;
    /**
     * Stored independently of bitmap; nothing in this class relates the two fields.
     */
    private short reserved;
    private short destinationHeight;
    private short destinationWidth;
    private Point2 destinationPoint;
    /**
     * Held by reference, not copied, and null until setBitmap is called.
     */
    private HeaderRecord bitmap;

    public int getRasterOperation() {
        return rasterOperation;
    }

    public void setRasterOperation(int rasterOperation) {
        this.rasterOperation = rasterOperation;
    }

    public short getSourceHeight() {
        return sourceHeight;
    }

    public void setSourceHeight(short sourceHeight) {
        this.sourceHeight = sourceHeight;
    }

    public short getSourceWidth() {
        return sourceWidth;
    }

    public void setSourceWidth(short sourceWidth) {
        this.sourceWidth = sourceWidth;
    }

    public Point2 getSourcePoint() {
        return sourcePoint;
    }

    public void setSourcePoint(Point2 sourcePoint) {
        this.sourcePoint = sourcePoint;
    }

    public short getReserved() {
        return reserved;
    }

    public void setReserved(short reserved) {
        this.reserved = reserved;
    }

    public short getDestinationHeight() {
        return destinationHeight;
    }

    public void setDestinationHeight(short destinationHeight) {
        this.destinationHeight = destinationHeight;
    }

    public short getDestinationWidth() {
        return destinationWidth;
    }

    public void setDestinationWidth(short destinationWidth) {
        this.destinationWidth = destinationWidth;
    }

    public Point2 getDestinationPoint() {
        return destinationPoint;
    }

    public void setDestinationPoint(Point2 destinationPoint) {
        this.destinationPoint = destinationPoint;
    }

    public HeaderRecord getBitmap() {
        return bitmap;
    }

    public void setBitmap(HeaderRecord bitmap) {
        this.bitmap = bitmap;
    }
}
