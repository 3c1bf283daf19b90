package com.belvovio.viewer.internal.emf.codec;

import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;

/**
 * The name the metafile view and its WMF reader read little-endian values under; the reads
 * themselves (readShort, readUnsignedShort, readInt) are those of ByteUtils.
 */
public final class DataReader extends ByteUtils {
    private DataReader() {
    }
}
