package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * A list of line styles of a theme's line style extension (vt:fmtSchemeLineStyles or
 * vt:fmtConnectorSchemeLineStyles).
 */
class PathSegment3 extends Collection {
    private final NamedNode node;

    PathSegment3(String name, NamedNode parent) {
        node = new NamedNode(name, parent);
    }

    NamedNode getNode() {
        return node;
    }

    /**
     * Adds the entry and gives back its position.
     */
    int compute(LineStyleEntry entry) {
        entry.getNode().attachTo(node);
        return IndexFinder.add(getList(), entry);
    }

    LineStyleEntry getItem(int index) {
        return (LineStyleEntry) getList().get(index);
    }

    LineStyleEntry getEntryAt(int index) {
        return getItem(index);
    }
}
