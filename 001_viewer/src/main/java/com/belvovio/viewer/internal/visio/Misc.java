package com.belvovio.viewer.internal.visio;

/**
 * The Miscellaneous section of a sheet.
 */
class Misc extends CellSection {
    Misc(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Misc";
    }
}
