/*
 * Reads a shape's Controls section row by row: each new row the base reader asks for becomes a
 * Control added to the given collection.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads the Controls section of a shape.
 */
class RowSection extends RowSectionReader {
    private final RowCollection rows;

    RowSection(NamedNode node, RowCollection rows, ReadContext context) {
        super(node, context);
        this.rows = rows;
    }

    @Override
    CellSection newRow() {
        return addRow(rows, new Control(getSource()));
    }
}
