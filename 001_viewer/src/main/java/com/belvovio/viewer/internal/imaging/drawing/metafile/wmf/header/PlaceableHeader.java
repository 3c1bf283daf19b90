package com.belvovio.viewer.internal.imaging.drawing.metafile.wmf.header;

import java.awt.Rectangle;

/**
 * The 22-byte placeable header: key, handle, bounding box (left, top, right, bottom), logical
 * units per inch, reserved, checksum.
 */
public class PlaceableHeader extends MetaHeader {
    public Rectangle bounds;
    public int unitsPerInch;

    @Override
    public int parse(byte[] data, int offset) {
        int left = readShort(data, offset + 6);
        int top = readShort(data, offset + 8);
        int right = readShort(data, offset + 10);
        int bottom = readShort(data, offset + 12);
        bounds = new Rectangle(left, top, right - left, bottom - top);
        unitsPerInch = readShort(data, offset + 14) & 0xffff;
        return 22;
    }
}
