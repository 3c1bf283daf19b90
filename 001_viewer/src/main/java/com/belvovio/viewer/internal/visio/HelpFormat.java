package com.belvovio.viewer.internal.visio;

/**
 * The Help section of a sheet (help text and copyright).
 */
class HelpFormat extends CellSection {
    HelpFormat(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Help";
    }
}
