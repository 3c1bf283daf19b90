/*
 * Keeps ColorEntry items in a list and under its own Colors node, so adding an entry moves the
 * entry's node beneath that node.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * The document's colour table.
 */
public class ColorEntryCollection extends Collection {
    private final NamedNode node;

    ColorEntryCollection(NamedNode parent) {
        node = new NamedNode("Colors", parent);
    }

    NamedNode getNode() {
        return node;
    }

    public int add(ColorEntry entry) {
        // The entry's node is attached before the entry enters the list.
        entry.getNode().attachTo(node);
        return IndexFinder.add(getList(), entry);
    }

    public ColorEntry get(int index) {
        return (ColorEntry) getList().get(index);
    }

    /**
     * The entry whose IX is index, or null.
     */
    public ColorEntry findByIndex(int index) {
        // Linear scan. With duplicate IX values, the earliest added entry wins, and an IX never
        // set (Integer.MIN_VALUE) matches only a lookup for that value.
        for (Object entry : getList()) {
            if (((ColorEntry) entry).getIX() == index) {
                return (ColorEntry) entry;
            }
        }
        return null;
    }
}
