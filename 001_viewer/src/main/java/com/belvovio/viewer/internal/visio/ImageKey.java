package com.belvovio.viewer.internal.visio;

/**
 * Reads the Hyperlinks section of a shape.
 */
class ImageKey extends RowSectionReader {
    private final NamedNode node;

    ImageKey(NamedNode node, RowCollection rows, ReadContext context) {
        super(node, rows, context);
        this.node = node;
    }

    @Override
    SectionRow newRow() {
        return new Hyperlink(node);
    }
}
