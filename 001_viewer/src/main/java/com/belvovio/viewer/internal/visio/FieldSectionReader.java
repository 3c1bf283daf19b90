package com.belvovio.viewer.internal.visio;

/**
 * Reads the Text Fields section of a shape.
 */
class FieldSectionReader extends RowSectionReader {
    private final RowCollection rows;

    FieldSectionReader(NamedNode node, RowCollection rows, ReadContext context) {
        super(node, context);
        this.rows = rows;
    }

    @Override
    CellSection newRow() {
        return addRow(rows, new Field(getSource()));
    }
}
