package com.belvovio.viewer.internal.visio;

/**
 * A one-byte token that stands for one named cell of the text block.
 */
class ComplexField extends Formula {
    ComplexField(byte[] data, int offset, ComplexFieldsFactory factory) {
    }

    protected String getFieldName() {
        return "";
    }

    @Override
    public String format(String... args) {
        return getFieldName();
    }
}
