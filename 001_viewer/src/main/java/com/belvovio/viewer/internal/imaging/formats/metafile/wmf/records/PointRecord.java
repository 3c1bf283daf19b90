package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records;

/**
 * A record whose body is a point or an extent, y first.
 */
public abstract class PointRecord extends BaseRecord {
    protected int x;
    protected int y;

    protected PointRecord(int recordType) {
        super(recordType);
    }

    @Override
    public void parse(byte[] data, int offset, int length) {
        y = readShort(data, offset);
        x = readShort(data, offset + 2);
    }
}
