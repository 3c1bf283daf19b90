package com.belvovio.viewer.internal.visio;

/**
 * The Group Properties section of a sheet.
 */
class GroupStyle extends CellSection {
    GroupStyle(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Group";
    }
}
