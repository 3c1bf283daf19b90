/*
 * Keeps fills under one named node created from the given name and parent: adding a fill attaches
 * its context to that node, stores it in the inherited list and returns the index from
 * IndexFinder.add.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * A fill style list of a format scheme (a:fillStyleLst or a:bgFillStyleLst).
 */
class FillStyleList extends Collection {
    private final NamedNode node;

    FillStyleList(String name, NamedNode parent) {
        node = new NamedNode(name, parent);
    }

    NamedNode getNode() {
        return node;
    }

    int add(FillBase fill) {
        fill.getContext().attachTo(node);
        return IndexFinder.add(getList(), fill);
    }

    FillBase getFillAt(int index) {
        // The cast expects each list entry at this index to be a FillBase.
        return (FillBase) getList().get(index);
    }
}
