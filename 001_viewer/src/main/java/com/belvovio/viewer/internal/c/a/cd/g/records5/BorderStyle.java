/*
 * Holds the parsed parameters of one stretch-DIB record as plain fields a record handler sets and
 * reads. The field order follows the record's parameter order, which lists height before width and
 * y before x. No value is checked or converted.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_STRETCHDIB: raster operation, color usage, source and destination rectangles and the
 * bitmap.
 */
public class BorderStyle extends BaseRecord {
    /**
     * An int, so the full 32-bit raster operation fits; color usage is kept in an int as well.
     */
    private int rasterOperation;
    private int colorUsage;
    /**
     * Signed shorts: a 16-bit coordinate or size above 32767 reads back negative. For example,
     * 0x8000 gives -32768, so unsigned readings need masking with 0xFFFF.
     */
    private short sourceHeight;
    private short sourceWidth;
    private short sourceY;
    private short sourceX;
    private short destinationHeight;
    private short destinationWidth;
    private short destinationY;
    private short destinationX;
    /**
     * Final and never null, but its header, bits and image start null and are filled through its
     * own setters. getDib returns this same object, so a caller fills it in place.
     */
    private final ByteBuffers dib = new ByteBuffers();

    public int getRasterOperation() {
        return rasterOperation;
    }

    public void setRasterOperation(int rasterOperation) {
        this.rasterOperation = rasterOperation;
    }

    public int getColorUsage() {
        return colorUsage;
    }

    public void setColorUsage(int colorUsage) {
        this.colorUsage = colorUsage;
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

    public ByteBuffers getDib() {
        return dib;
    }
}
