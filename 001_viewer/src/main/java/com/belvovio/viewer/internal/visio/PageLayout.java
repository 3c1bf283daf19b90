package com.belvovio.viewer.internal.visio;

/**
 * The Page Layout section of a page or style sheet.
 */
class PageLayout extends CellSection {
    PageLayout(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "PageLayout";
    }
}
