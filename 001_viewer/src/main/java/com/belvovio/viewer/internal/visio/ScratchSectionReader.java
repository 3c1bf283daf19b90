package com.belvovio.viewer.internal.visio;

/**
 * Reads the Scratch section of a shape.
 */
class ScratchSectionReader extends RowSectionReader {
    private final NamedNode node;

    ScratchSectionReader(NamedNode node, RowCollection rows, ReadContext context) {
        super(node, rows, context);
        this.node = node;
    }

    @Override
    SectionRow newRow() {
        return new Scratch(node);
    }
}
