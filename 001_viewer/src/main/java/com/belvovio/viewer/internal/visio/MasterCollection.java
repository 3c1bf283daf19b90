package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * The masters of a drawing, in order, under a "Masters" node.
 */
public class MasterCollection extends Collection {
    private final NamedNode node;

    MasterCollection(NamedNode parent) {
        node = new NamedNode("Masters", parent);
    }

    NamedNode getNode() {
        return node;
    }

    public int add(Master master) {
        master.getNode().attachTo(node);
        master.setIndexInMasters(getCount());
        return IndexFinder.add(getList(), master);
    }

    public Master getMaster(int index) {
        return (Master) getList().get(index);
    }

    /**
     * The master with this ID, or null.
     */
    public Master findById(int id) {
        for (Object master : getList()) {
            if (((Master) master).getID() == id) {
                return (Master) master;
            }
        }
        return null;
    }

    /**
     * The master with this name or universal name, or null.
     */
    public Master findByName(String name) {
        for (Object master : getList()) {
            if (name.equals(((Master) master).getName()) || name.equals(((Master) master).getNameU())) {
                return (Master) master;
            }
        }
        return null;
    }

    /**
     * Same as {@link #findById(int)}.
     */
    public Master getMasterAt(int id) {
        return findById(id);
    }
}
