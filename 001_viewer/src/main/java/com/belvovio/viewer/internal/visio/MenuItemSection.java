package com.belvovio.viewer.internal.visio;

/**
 * Reads the Actions section of a shape.
 */
class MenuItemSection extends RowSectionReader {
    private final NamedNode node;

    MenuItemSection(NamedNode node, RowCollection rows, ReadContext context) {
        super(node, rows, context);
        this.node = node;
    }

    @Override
    SectionRow newRow() {
        return new Act(node);
    }
}
