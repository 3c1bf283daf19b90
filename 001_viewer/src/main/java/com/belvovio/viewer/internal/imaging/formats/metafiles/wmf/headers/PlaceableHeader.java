package com.belvovio.viewer.internal.imaging.formats.metafiles.wmf.headers;

import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import java.awt.Rectangle;

/**
 * The 22-byte header some WMF files start with: key, metafile handle, bounding box (left, top,
 * right, bottom), units per inch, a reserved int and a checksum.
 */
public final class PlaceableHeader
{
    public Rectangle bounds;
    public int inch;

    /**
     * Reads the header starting at its key and returns the number of bytes read.
     */
    public int read(byte[] buffer, int pos)
    {
        int left = ByteUtils.readShort(buffer, pos + 6);
        int top = ByteUtils.readShort(buffer, pos + 8);
        int right = ByteUtils.readShort(buffer, pos + 10);
        int bottom = ByteUtils.readShort(buffer, pos + 12);
        bounds = new Rectangle(left, top, right - left, bottom - top);
        inch = ByteUtils.readUnsignedShort(buffer, pos + 14);
        return 22;
    }
}
