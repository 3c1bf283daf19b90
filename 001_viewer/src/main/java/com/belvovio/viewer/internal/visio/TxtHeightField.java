/*
 * A complex field read by ComplexField from bytes at an offset, which reports its field name as
 * TxtHeight.
 */
package com.belvovio.viewer.internal.visio;

class TxtHeightField extends ComplexField {
    public TxtHeightField(byte[] bytes, int offset, ComplexFieldsFactory factory) {
        super(bytes, offset, factory);
    }

    @Override
    protected String getFieldName(){
        return "TxtHeight";
    }
}
