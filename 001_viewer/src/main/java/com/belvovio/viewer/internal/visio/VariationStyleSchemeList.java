/*
 * Keeps a theme's variation style schemes in a list and as children of a variationStyleSchemeLst
 * node placed under the given parent.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * The variation style schemes of a theme (vt:variationStyleSchemeLst).
 */
class VariationStyleSchemeList extends Collection {
    private final NamedNode entries;

    VariationStyleSchemeList(NamedNode parent) {
        entries = new NamedNode("variationStyleSchemeLst", parent);
    }

    NamedNode getEntries() {
        return entries;
    }

    /**
     * The scheme's own node, from getScheme, is attached before the scheme is appended; the value
     * returned comes from IndexFinder.add.
     */
    int add(VariationStyles scheme) {
        scheme.getScheme().attachTo(entries);
        return IndexFinder.add(getList(), scheme);
    }

    VariationStyles getItem(int index) {
        return (VariationStyles) getList().get(index);
    }
}
