package com.belvovio.viewer.internal.imaging.drawing.metafile.wmf.header;

/**
 * The 18-byte WMF header: type, header size in words, version, file size in words, number of
 * objects, largest record in words, a reserved word.
 */
public class WmfHeader extends MetaHeader {
    private int headerSize;
    private long fileSize;
    private int numberOfObjects;

    @Override
    public int parse(byte[] data, int offset) {
        headerSize = readShort(data, offset + 2) & 0xffff;
        fileSize = readInt(data, offset + 6) & 0xffffffffL;
        numberOfObjects = readShort(data, offset + 10) & 0xffff;
        return 18;
    }

    public int getHeaderSize() {
        return headerSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getNumberOfObjects() {
        return numberOfObjects;
    }
}
