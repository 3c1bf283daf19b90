/*
 * A field record with a fixed length of 10 that passes bytes, offset and factory unchanged to
 * AbstractFieldRecord.
 */
package com.belvovio.viewer.internal.visio;

class SimpleFieldRecord extends AbstractFieldRecord  {
    public SimpleFieldRecord(byte[] bytes, int offset, SimpleFieldsFactory factory) {
        super(bytes, offset, factory);
    }

    @Override
    protected int getLength() {
        return 10;
    }
}
