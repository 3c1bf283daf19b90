/*
 * A ComplexField parsed from the buffer at the given position, whose field name is TxtWidth.
 */
package com.belvovio.viewer.internal.visio;

class TxtWidthField extends ComplexField {

    public TxtWidthField(byte[] buffer, int position, ComplexFieldsFactory factory) {
        super(buffer, position, factory);
    }

    @Override
    protected String getFieldName() {
        return "TxtWidth";
    }
}
