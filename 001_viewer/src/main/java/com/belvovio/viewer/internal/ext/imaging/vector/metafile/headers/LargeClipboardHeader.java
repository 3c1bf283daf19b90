/*
 * Reads the 32-bit clipboard header into the mapping mode and the two extents held by
 * ClipboardHeader.
 */
package com.belvovio.viewer.internal.ext.imaging.vector.metafile.headers;

import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import com.belvovio.viewer.internal.imaging.formats.metafiles.wmf.headers.ClipboardHeader;

/**
 * The 32-bit clipboard header: four 32-bit fields, 16 bytes.
 */
public final class LargeClipboardHeader extends ClipboardHeader
{
    @Override
    public int read(byte[] buffer, int pos)
    {
        mappingMode = ByteUtils.readInt(buffer, pos);
        xExt = ByteUtils.readInt(buffer, pos + 4);
        yExt = ByteUtils.readInt(buffer, pos + 8);
        // Only three fields are read. Returning 16 still moves the caller past the fourth field at
        // pos + 12.
        return 16;
    }
}
