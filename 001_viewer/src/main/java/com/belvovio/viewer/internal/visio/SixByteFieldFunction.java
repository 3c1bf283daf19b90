package com.belvovio.viewer.internal.visio;

class SixByteFieldFunction extends AbstractFieldRecord {

    /**
     * Initializes a new instance of the {@link SixByteFieldFunction} class.
     *
     * @param data    The data.
     * @param offset  The offset.
     * @param factory The factory.
     */
    public SixByteFieldFunction(byte[] data, int offset, SimpleFieldsFactory factory) {
        super(data, offset, factory);
    }

    /**
     * Gets the key.
     *
     * @return The key.
     */
    @Override
    protected int getKey() {
        // Every instance reports the same fixed key, 6.
        return 6;
    }
}
