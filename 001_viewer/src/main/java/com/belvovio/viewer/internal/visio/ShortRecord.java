package com.belvovio.viewer.internal.visio;

/**
 * Represents short record.
 */
class ShortRecord extends AbstractFieldRecord {
    /**
     * Initializes a new instance of the ShortRecord class.
     *
     * @param stream The stream.
     * @param pos    Starting position.
     * @param r      The fields factory.
     */
    public ShortRecord(byte[] stream, int pos, SimpleFieldsFactory r) {
        super(stream, pos, r);
    }

    /**
     * Gets the key.
     */
    @Override
    protected int getKey() {
        // Key 0x0D identifies this record type to AbstractFieldRecord.
        return 0x0D;
    }
}
