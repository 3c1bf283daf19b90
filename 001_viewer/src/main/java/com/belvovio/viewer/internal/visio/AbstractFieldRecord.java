package com.belvovio.viewer.internal.visio;

/**
 * A reference to a cell of a one-row section: the type byte, the cell index (int16) and the
 * section key (one byte). Subclasses that stand for one section fix the key.
 */
class AbstractFieldRecord extends Formula {
    private final byte[] data;
    private final int offset;
    private final SimpleFieldsFactory factory;

    AbstractFieldRecord(byte[] data, int offset, SimpleFieldsFactory factory) {
        this.data = data;
        this.offset = offset;
        this.factory = factory;
    }

    protected int getKey() {
        return data[offset + 3] & 255;
    }

    protected int getLength() {
        return 4;
    }

    @Override
    public int getCount() {
        return getLength();
    }

    @Override
    public String format(String... args) {
        return factory.fieldNameFromKey(FieldsFactory.toKey(getKey(), BytesReader.readInt16(data, offset + 1)));
    }
}
