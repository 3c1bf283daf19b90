package com.belvovio.viewer.internal.visio;

/**
 * The Events section of a sheet (cell formulas run on events).
 */
class Event extends CellSection {
    Event(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Event";
    }
}
