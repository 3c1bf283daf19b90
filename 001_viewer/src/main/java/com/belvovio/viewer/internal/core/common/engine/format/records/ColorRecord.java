package com.belvovio.viewer.internal.core.common.engine.format.records;

import com.belvovio.viewer.internal.emf.codec.DataReader;

/**
 * The EMF+ header record (0x4001) of an EMF+ metafile: flags (bit 0: the EMF records can be
 * played too), version, EMF+ flags, logical dpi in x (green) and y (blue).
 */
public class ColorRecord {
    public static final int TYPE = 0x4001;

    private final int flags;
    private final int green;
    private final int blue;

    /**
     * Reads the record starting at offset (its 2-byte type).
     */
    public ColorRecord(byte[] data, int offset) {
        flags = DataReader.readShort(data, offset + 2) & 0xffff;
        green = DataReader.readInt(data, offset + 20);
        blue = DataReader.readInt(data, offset + 24);
    }

    public boolean isFlag0Set() {
        return (flags & 1) != 0;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }
}
