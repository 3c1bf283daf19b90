/*
 * Base for WMF records whose parameters end in a rectangle: parse reads the body's last eight
 * bytes as four signed 16-bit edges, bottom first, and subclasses call getBox to get them as a
 * normalised rectangle.
 */
package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records;

import java.awt.geom.Rectangle2D;

/**
 * A record whose body ends with a box stored bottom, right, top, left.
 */
public abstract class BoxRecord extends BaseRecord {
    protected int left;
    protected int top;
    protected int right;
    protected int bottom;

    protected BoxRecord(int recordType) {
        super(recordType);
    }

    @Override
    public void parse(byte[] data, int offset, int length) {
        readBox(data, offset + length - 8);
    }

    protected void readBox(byte[] data, int offset) {
        bottom = readShort(data, offset);
        right = readShort(data, offset + 2);
        top = readShort(data, offset + 4);
        left = readShort(data, offset + 6);
    }

    /**
     * Min and abs normalise swapped edges: left 10 and right 2 give x 2 and width 8.
     */
    protected Rectangle2D getBox() {
        return new Rectangle2D.Double(Math.min(left, right), Math.min(top, bottom), Math.abs(right - left),
                Math.abs(bottom - top));
    }
}
