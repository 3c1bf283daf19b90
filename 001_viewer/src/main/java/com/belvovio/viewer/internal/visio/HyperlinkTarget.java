/*
 * Keeps StyleRef entries in a list, in the order they are added, together with a varStyleLst node
 * that it creates as a child of the given parent; entries are read back by position, and getEntry
 * does the same lookup as getItem.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * The style references (vt:varStyle) of a variation style scheme.
 */
class HyperlinkTarget extends Collection {
    private final NamedNode node;

    HyperlinkTarget(NamedNode parent) {
        node = new NamedNode("varStyleLst", parent);
    }

    NamedNode getNode() {
        return node;
    }

    int add(StyleRef entry) {
        return IndexFinder.add(getList(), entry);
    }

    StyleRef getItem(int index) {
        return (StyleRef) getList().get(index);
    }

    StyleRef getEntry(int index) {
        return getItem(index);
    }
}
