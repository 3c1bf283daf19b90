package com.belvovio.viewer.internal.visio;

/**
 * Reads the Controls section of a shape.
 */
class RowSection extends RowSectionReader {
    private final NamedNode node;

    RowSection(NamedNode node, RowCollection rows, ReadContext context) {
        super(node, rows, context);
        this.node = node;
    }

    @Override
    SectionRow newRow() {
        return new Control(node);
    }
}
