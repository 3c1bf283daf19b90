package com.belvovio.viewer.internal.visio;

/**
 * The generic Connection Points (A, B, C, D) section of a sheet: its rows in order.
 */
public class ConnectionABCDCollection extends Collection {
    private final NamedNode node;

    ConnectionABCDCollection(NamedNode parent) {
        this.node = parent;
    }

    NamedNode getNode() {
        return node;
    }

    public int add(ConnectionABCD row) {
        getItems().add(row);
        return getCount() - 1;
    }
}
