/*
 * Keeps one theme list of font styles under a node named by the caller; add hangs each style's
 * node under this list's node before appending the style, and getShapeAt reads the same position
 * as getItem.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * A list of font styles of a theme (vt:fontStyles or vt:connectorFontStyles).
 */
class FontStylesLoaderBase extends Collection {
    private final NamedNode node;

    FontStylesLoaderBase(String name, NamedNode parent) {
        node = new NamedNode(name, parent);
    }

    NamedNode getNode() {
        return node;
    }

    int add(FontProps style) {
        style.getNode().attachTo(node);
        return IndexFinder.add(getList(), style);
    }

    FontProps getItem(int index) {
        return (FontProps) getList().get(index);
    }

    FontProps getShapeAt(int index) {
        return getItem(index);
    }
}
