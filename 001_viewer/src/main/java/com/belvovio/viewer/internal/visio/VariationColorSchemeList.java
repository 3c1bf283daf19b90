/*
 * Keeps a colour scheme's variation schemes in a list and as children of a variationClrSchemeLst
 * node placed under the given parent.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * The variation colour schemes of a colour scheme (vt:variationClrSchemeLst).
 */
class VariationColorSchemeList extends Collection {
    private final NamedNode node;

    VariationColorSchemeList(NamedNode parent) {
        node = new NamedNode("variationClrSchemeLst", parent);
    }

    NamedNode getNode() {
        return node;
    }

    /**
     * Attaches the scheme's node first, then appends the scheme; VariationSchemeListReader stores
     * the returned value as the scheme's index.
     */
    int add(VariationColorScheme scheme) {
        scheme.getNode().attachTo(node);
        return IndexFinder.add(getList(), scheme);
    }

    VariationColorScheme getItem(int index) {
        return (VariationColorScheme) getList().get(index);
    }
}
