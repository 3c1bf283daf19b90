package com.belvovio.viewer.internal.visio;

/**
 * Reads the Text Fields section of a shape.
 */
class FieldSectionReader extends RowSectionReader {
    private final NamedNode node;

    FieldSectionReader(NamedNode node, RowCollection rows, ReadContext context) {
        super(node, rows, context);
        this.node = node;
    }

    @Override
    SectionRow newRow() {
        return new Field(node);
    }
}
