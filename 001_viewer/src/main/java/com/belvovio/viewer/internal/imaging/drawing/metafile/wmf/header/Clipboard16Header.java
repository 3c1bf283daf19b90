package com.belvovio.viewer.internal.imaging.drawing.metafile.wmf.header;

/**
 * The 16-bit clipboard picture header: map mode, x extent, y extent, handle (2 bytes each).
 */
public class Clipboard16Header extends MetaHeader {
    protected int mapMode;
    protected int xExt;
    protected int yExt;

    @Override
    public int parse(byte[] data, int offset) {
        mapMode = readShort(data, offset);
        xExt = readShort(data, offset + 2);
        yExt = readShort(data, offset + 4);
        return 8;
    }
}
