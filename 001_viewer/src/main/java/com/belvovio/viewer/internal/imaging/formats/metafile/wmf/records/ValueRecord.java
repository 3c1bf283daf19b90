package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records;

/**
 * A record whose body is one 16-bit value.
 */
public abstract class ValueRecord extends BaseRecord {
    protected int value;

    protected ValueRecord(int recordType) {
        super(recordType);
    }

    @Override
    public void parse(byte[] data, int offset, int length) {
        value = readShort(data, offset);
    }
}
