package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records;

import java.util.Arrays;

/**
 * A record whose body is a point count followed by the points.
 */
public abstract class PolyRecord extends BaseRecord {
    protected int count;
    protected byte[] points;

    protected PolyRecord(int recordType) {
        super(recordType);
    }

    @Override
    public void parse(byte[] data, int offset, int length) {
        count = readShort(data, offset) & 0xffff;
        points = Arrays.copyOfRange(data, offset + 2, offset + 2 + count * 4);
    }
}
