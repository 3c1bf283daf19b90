package com.belvovio.viewer.internal.c.a.s.c.colors;

import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;

/**
 * The name the second record framework reads its little-endian values under; the reads themselves
 * (readShort, readUnsignedShort, readInt, readShortPoint) are those of ByteUtils.
 */
public final class ByteReader extends ByteUtils
{
    private ByteReader()
    {
    }
}
