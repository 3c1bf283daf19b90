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

    /**
     * The first row with this IX, or null.
     */
    Char findCharByIx(int ix) {
        for (Object item : getList()) {
            if (((Char) item).getIX() == ix) {
                return (Char) item;
            }
        }
        return null;
    }

    /**
     * Same as {@link #getChar(int)}.
     */
    public Char get(int index) {
        return getChar(index);
    }
}
