/*
 * Supplies RowSectionReader with a new Connection for each row, created under the reader's source
 * node and added to the section through addRow.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads the Connection Points section of a shape.
 */
class ConnectionRowsReader extends RowSectionReader {
    private final ConnectionCollection rows;

    ConnectionRowsReader(NamedNode node, ConnectionCollection rows, ReadContext context) {
        super(node, context);
        this.rows = rows;
    }

    @Override
    CellSection newRow() {
        return addRow(rows, new Connection(getSource()));
    }
}
