package com.belvovio.viewer.internal.visio;

/**
 * The Shape Layout section of a sheet.
 */
class Layout2 extends CellSection {
    Layout2(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Layout";
    }
}
