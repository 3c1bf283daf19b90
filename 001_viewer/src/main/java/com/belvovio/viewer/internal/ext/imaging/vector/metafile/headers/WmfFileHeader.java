package com.belvovio.viewer.internal.ext.imaging.vector.metafile.headers;

import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;

/**
 * The 18-byte WMF header: type, header size in words, version, file size in words, number of
 * objects, largest record in words and a reserved member count.
 */
public final class WmfFileHeader
{
    private int wordSize;
    private int version;
    private long size;
    private int numberOfObjects;

    /**
     * Reads the header at pos and returns the number of bytes read.
     */
    public int read(byte[] buffer, int pos)
    {
        wordSize = ByteUtils.readUnsignedShort(buffer, pos + 2);
        version = ByteUtils.readUnsignedShort(buffer, pos + 4);
        size = ByteUtils.readInt(buffer, pos + 6) & 0xFFFFFFFFL;
        numberOfObjects = ByteUtils.readUnsignedShort(buffer, pos + 10);
        return 18;
    }

    /**
     * The size of this header in 16-bit words.
     */
    public int getWordSize()
    {
        return wordSize;
    }

    public int getVersion()
    {
        return version;
    }

    /**
     * The size of the whole metafile in 16-bit words.
     */
    public long getSize()
    {
        return size;
    }

    public int getNumberOfObjects()
    {
        return numberOfObjects;
    }
}
