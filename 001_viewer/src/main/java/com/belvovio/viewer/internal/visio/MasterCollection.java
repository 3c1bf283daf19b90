package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * The masters of the drawing, in order.
 */
public class MasterCollection extends Collection {
    private final NamedNode node;

    MasterCollection(NamedNode parent) {
        node = new NamedNode("Masters", parent);
    }

    NamedNode getNode() {
        return node;
    }

    /**
     * Adds the master and gives back its position.
     */
    public int add(Master master) {
        master.getNode().attachTo(node);
        return IndexFinder.add(getList(), master);
    }

    /**
     * The master with that ID, or null when there is none.
     */
    public Master getMasterAt(int id) {
        for (Object master : getList()) {
            if (((Master) master).getID() == id) {
                return (Master) master;
            }
        }
        return null;
    }
}
