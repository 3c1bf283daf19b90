package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * The Character section of a sheet: its rows in order.
 */
public class CharCollection extends Collection {
    private final NamedNode node;

    CharCollection(NamedNode parent) {
        this.node = parent;
    }

    /**
     * Adds the row under the sheet's node and gives back its position.
     */
    public int add(Char item) {
        item.getNode().attachTo(node);
        return IndexFinder.add(getList(), item);
    }

    public Char getChar(int index) {
        return (Char) getList().get(index);
    }
}
