package com.belvovio.viewer.internal.visio;

/**
 * The Foreign Image Info section of a sheet.
 */
class Foreign extends CellSection {
    Foreign(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Foreign";
    }
}
