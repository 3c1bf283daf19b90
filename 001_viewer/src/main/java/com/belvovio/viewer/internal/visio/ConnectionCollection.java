package com.belvovio.viewer.internal.visio;

/**
 * The Connection Points section of a sheet: its rows in order.
 */
public class ConnectionCollection extends Collection {
    private final NamedNode node;

    ConnectionCollection(NamedNode parent) {
        this.node = parent;
    }

    NamedNode getNode() {
        return node;
    }

    public int add(Connection row) {
        getItems().add(row);
        return getCount() - 1;
    }

    public Connection get(int index) {
        return (Connection) getItems().get(index);
    }

    /**
     * The row with this IX, or null.
     */
    Connection findByIndex(int ix) {
        for (Object row : getItems()) {
            if (((Connection) row).getIX() == ix) {
                return (Connection) row;
            }
        }
        return null;
    }
}
