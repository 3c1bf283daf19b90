/*
 * Makes each new row of the section an Act over the reader's source, added to the row collection
 * the constructor received.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads the Actions section of a shape.
 */
class MenuItemSection extends RowSectionReader {
    private final RowCollection rows;

    MenuItemSection(NamedNode node, RowCollection rows, ReadContext context) {
        super(node, context);
        this.rows = rows;
    }

    @Override
    CellSection newRow() {
        return addRow(rows, new Act(getSource()));
    }
}
