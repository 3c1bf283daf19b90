package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

/**
 * A reference to a cell in a row of a many-row section: the type byte, the row index (int16)
 * and the cell index (int16), written into the section's pattern as row name and cell name.
 */
class ComplexFieldFormat extends Formula {
    private final byte[] data;
    private final int offset;
    private final ComplexFieldsFactory factory;

    ComplexFieldFormat(byte[] data, int offset, ComplexFieldsFactory factory) {
        super(5);
        this.data = data;
        this.offset = offset;
        this.factory = factory;
    }

    protected String getPattern() {
        return "{0}.{1}";
    }

    @Override
    public String format(String... args) {
        int row = BytesReader.readInt16(data, offset + 1);
        int cell = BytesReader.readInt16(data, offset + 3);
        return MessageFormatter.format(getPattern(), factory.rowName(row),
                factory.fieldNameFromKey(FieldsFactory.toKey(ComplexFieldsFactory.USER, cell)));
    }
}
