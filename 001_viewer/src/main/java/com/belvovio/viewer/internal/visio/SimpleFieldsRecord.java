/*
 * Field record whose getKey reports the fixed key 22 to AbstractFieldRecord.
 */
package com.belvovio.viewer.internal.visio;

class SimpleFieldsRecord extends AbstractFieldRecord {
    public SimpleFieldsRecord(byte[] bytes, int offset, SimpleFieldsFactory factory) {
        super(bytes, offset, factory);
    }

    @Override
    protected int getKey() {
        return 22;
    }
}
