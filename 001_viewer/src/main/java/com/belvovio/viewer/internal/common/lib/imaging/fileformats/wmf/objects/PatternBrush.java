/*
 * Mutable record of a style, two Point2 values, three 16-bit fields and an EmbeddedImage. Each
 * field is set on its own, and none is checked or derived from another.
 */
package com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A bit-block transfer of a device-independent bitmap: raster operation, source point, size, destination point and the bitmap.
 */
public class PatternBrush extends WmfRecord {
    /**
     * The style is a 32-bit int, unlike the 16-bit height and width below.
     */
    private int style;
    private Point2 reference;
    /**
     * Stored and returned unchanged; no code in this class uses its value.
     */
    private short reserved;
    private short height;
    private short width;
    private Point2 offset;
    /**
     * Starts null and nothing here creates it, so setImage must be called before getImage is used;
     * RectangleRecord, by contrast, makes its own EmbeddedImage.
     */
    private EmbeddedImage image;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public Point2 getReference() {
        return reference;
    }

    public void setReference(Point2 reference) {
        this.reference = reference;
    }

    public short getReserved() {
        return reserved;
    }

    public void setReserved(short reserved) {
        this.reserved = reserved;
    }

    public short getHeight() {
        return height;
    }

    public void setHeight(short height) {
        this.height = height;
    }

    public short getWidth() {
        return width;
    }

    public void setWidth(short width) {
        this.width = width;
    }

    public Point2 getOffset() {
        return offset;
    }

    public void setOffset(Point2 offset) {
        this.offset = offset;
    }

    public EmbeddedImage getImage() {
        return image;
    }

    public void setImage(EmbeddedImage image) {
        this.image = image;
    }
}
