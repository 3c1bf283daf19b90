/*
 * Keeps a format scheme's effect styles as a list with an effectStyleLst node under the parent's
 * node.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * The effect style list of a format scheme (a:effectStyleLst).
 */
class StyleSheet2 extends Collection {
    private final NamedNode node;

    StyleSheet2(NamedNode parent) {
        node = new NamedNode("effectStyleLst", parent);
    }

    NamedNode getNode() {
        return node;
    }

    /**
     * Attaches the style's node under the list's node, then adds the style to the list.
     */
    int add(EffectStyleHolder style) {
        style.getNode().attachTo(node);
        return IndexFinder.add(getList(), style);
    }

    EffectStyleHolder getEffectStyleAt(int index) {
        return (EffectStyleHolder) getList().get(index);
    }
}
