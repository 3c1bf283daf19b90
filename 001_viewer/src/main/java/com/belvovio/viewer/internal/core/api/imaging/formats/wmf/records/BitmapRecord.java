/*
 * Data holder for a bitmap record body. Its numeric fields and two points are set through setters,
 * while the embedded image is created with the object and filled through its getter. Nothing here
 * relates the size fields to the image data.
 */
package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.EmbeddedImage;

/**
 * Bitmap scan lines set on the device: color usage, scan count, start scan, source point, size, destination point, then the bitmap.
 */
public class BitmapRecord extends WmfRecord {
    private int type;
    private int channels;
    private int bitsPerPixel;
    /**
     * Destination and source are null until set; the stored Point2 is kept, not copied.
     */
    private Point2 destination;
    private int height;
    private int width;
    private Point2 source;
    /**
     * Final and created here, so getBitmapData always returns the same instance, and callers write
     * into it rather than replace it.
     */
    private final EmbeddedImage bitmapData = new EmbeddedImage();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public void setBitsPerPixel(int bitsPerPixel) {
        this.bitsPerPixel = bitsPerPixel;
    }

    public Point2 getDestination() {
        return destination;
    }

    public void setDestination(Point2 destination) {
        this.destination = destination;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Point2 getSource() {
        return source;
    }

    public void setSource(Point2 source) {
        this.source = source;
    }

    public EmbeddedImage getBitmapData() {
        return bitmapData;
    }
}
