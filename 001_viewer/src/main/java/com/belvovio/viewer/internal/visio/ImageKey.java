/*
 * Reads the rows of a Hyperlinks section, creating each Hyperlink under the reader's source node
 * and adding it to the row collection passed in.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads the Hyperlinks section of a shape.
 */
class ImageKey extends RowSectionReader {
    private final RowCollection rows;

    ImageKey(NamedNode node, RowCollection rows, ReadContext context) {
        super(node, context);
        this.rows = rows;
    }

    @Override
    CellSection newRow() {
        return addRow(rows, new Hyperlink(getSource()));
    }
}
