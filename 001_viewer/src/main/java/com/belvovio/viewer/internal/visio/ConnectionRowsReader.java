package com.belvovio.viewer.internal.visio;

/**
 * Reads the Connection Points section of a shape.
 */
class ConnectionRowsReader extends RowSectionReader {
    private final NamedNode node;

    ConnectionRowsReader(NamedNode node, ConnectionCollection rows, ReadContext context) {
        super(node, rows, context);
        this.node = node;
    }

    @Override
    SectionRow newRow() {
        return new Connection(node);
    }
}
