/*
 * Reads the 16-bit clipboard header into the mapping mode and two extents held by ClipboardHeader;
 * the fields are signed shorts.
 */
package com.belvovio.viewer.internal.ext.imaging.vector.metafile.headers;

import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import com.belvovio.viewer.internal.imaging.formats.metafiles.wmf.headers.ClipboardHeader;

/**
 * The 16-bit clipboard header: four 16-bit fields, 8 bytes.
 */
public final class SmallClipboardHeader extends ClipboardHeader
{
    @Override
    public int read(byte[] buffer, int pos)
    {
        mappingMode = ByteUtils.readShort(buffer, pos);
        xExt = ByteUtils.readShort(buffer, pos + 2);
        yExt = ByteUtils.readShort(buffer, pos + 4);
        // Only three fields are read. Returning 8 still moves the caller past the fourth field at
        // pos + 6.
        return 8;
    }
}
