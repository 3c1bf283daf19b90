/*
 * Holds the parameters of a META_BITBLT record: an int, five signed 16-bit values, two points and
 * an optional bitmap header. All fields are plain and are set one by one.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;

/**
 * META_BITBLT: raster operation, sizes and points, and, when a bitmap follows, its header.
 */
public class TextStyle extends BaseRecord {
    /**
     * The only int among the scalars; the five others are shorts in -32768 to 32767.
     */
    private int height;
    private short width;
    private short escapement;
    /**
     * referencePoint and position are null until they are set.
     */
    private Point2 referencePoint;
    private short weight;
    private short style;
    private short pitch;
    private Point2 position;
    /**
     * Null unless setBitmapHeader is called; per the class comment a header is present only when a
     * bitmap follows, so readers must check for null.
     */
    private HeaderRecord bitmapHeader;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public short getWidth() {
        return width;
    }

    public void setWidth(short width) {
        this.width = width;
    }

    public short getEscapement() {
        return escapement;
    }

    public void setEscapement(short escapement) {
        this.escapement = escapement;
    }

    public Point2 getReferencePoint() {
        return referencePoint;
    }

    public void setReferencePoint(Point2 referencePoint) {
        this.referencePoint = referencePoint;
    }

    public short getWeight() {
        return weight;
    }

    public void setWeight(short weight) {
        this.weight = weight;
    }

    public short getStyle() {
        return style;
    }

    public void setStyle(short style) {
        this.style = style;
    }

    public short getPitch() {
        return pitch;
    }

    public void setPitch(short pitch) {
        this.pitch = pitch;
    }

    public Point2 getPosition() {
        return position;
    }

    public void setPosition(Point2 position) {
        this.position = position;
    }

    public HeaderRecord getBitmapHeader() {
        return bitmapHeader;
    }

    public void setBitmapHeader(HeaderRecord bitmapHeader) {
        this.bitmapHeader = bitmapHeader;
    }
}
