package com.belvovio.viewer.internal.imaging.drawing.metafile.wmf.header;

/**
 * The 32-bit clipboard picture header: map mode, x extent, y extent, handle (4 bytes each).
 */
public class Clipboard32Header extends Clipboard16Header {
    @Override
    public int parse(byte[] data, int offset) {
        mapMode = readInt(data, offset);
        xExt = readInt(data, offset + 4);
        yExt = readInt(data, offset + 8);
        return 16;
    }
}
