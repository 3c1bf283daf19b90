package com.belvovio.viewer.internal.visio;

/**
 * The Smart Tags section of a shape: its rows in order.
 */
class SmartTagDefCollection extends RowCollection {
    SmartTagDefCollection(NamedNode node) {
        super(node);
    }

    /**
     * The row with this ID, or null.
     */
    SmartTagDef findSmartTagDef(int id) {
        for (Object row : getItems()) {
            if (((SmartTagDef) row).getID() == id) {
                return (SmartTagDef) row;
            }
        }
        return null;
    }
}
