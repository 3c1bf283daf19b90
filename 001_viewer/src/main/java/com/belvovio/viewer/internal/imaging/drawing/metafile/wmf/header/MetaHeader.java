package com.belvovio.viewer.internal.imaging.drawing.metafile.wmf.header;

import com.belvovio.viewer.internal.emf.codec.DataReader;
import com.belvovio.viewer.internal.emf.error.EmfException;

/**
 * A header in front of the WMF records.
 */
public abstract class MetaHeader {
    /**
     * Reads the header from offset and returns how many bytes it took.
     */
    public abstract int parse(byte[] data, int offset) throws EmfException;

    protected static short readShort(byte[] data, int offset) {
        return DataReader.readShort(data, offset);
    }

    protected static int readInt(byte[] data, int offset) {
        return DataReader.readInt(data, offset);
    }
}
