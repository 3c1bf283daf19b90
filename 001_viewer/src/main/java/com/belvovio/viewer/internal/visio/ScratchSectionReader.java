/*
 * Each new row is a Scratch on the section's source node, added through addRow to the rows
 * collection given at construction.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads the Scratch section of a shape.
 */
class ScratchSectionReader extends RowSectionReader {
    private final RowCollection rows;

    ScratchSectionReader(NamedNode node, RowCollection rows, ReadContext context) {
        super(node, context);
        this.rows = rows;
    }

    @Override
    CellSection newRow() {
        return addRow(rows, new Scratch(getSource()));
    }
}
