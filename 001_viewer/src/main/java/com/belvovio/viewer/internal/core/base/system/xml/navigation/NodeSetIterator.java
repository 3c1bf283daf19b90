package com.belvovio.viewer.internal.core.base.system.xml.navigation;

import com.belvovio.viewer.internal.arrays2.DeepCloneable;

/**
 * Walks a set of nodes: moveNext advances, current is the node reached (a navigator that later
 * moves may be shared, so keep a duplicate), position counts from 1.
 */
public abstract class NodeSetIterator implements DeepCloneable {
    public abstract boolean moveNext();

    public abstract NodeNavigator current();

    public abstract int position();

    /**
     * A copy that goes on from the same place independently.
     */
    public abstract NodeSetIterator copy();

    /**
     * Back before the first node.
     */
    public abstract void reset();

    /**
     * The number of nodes: those already passed and those still to come.
     */
    public int last() {
        NodeSetIterator rest = copy();
        int n = position();
        while (rest.moveNext())
            n++;
        return n;
    }
}
