package com.belvovio.viewer.internal.visio;

/**
 * A row of the generic Connection Points section: its point and the four A to D cells, the same
 * cells as a Scratch row.
 */
class ConnectionABCD extends Scratch {
    ConnectionABCD(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "ConnectionABCD";
    }
}
