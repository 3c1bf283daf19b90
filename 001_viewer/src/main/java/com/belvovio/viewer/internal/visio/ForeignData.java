package com.belvovio.viewer.internal.visio;

/**
 * The foreign data (embedded picture or object) of a sheet.
 */
class ForeignData extends CellSection {
    ForeignData(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "ForeignData";
    }
}
