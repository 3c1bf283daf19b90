/*
 * hasNext itself advances the index, so it must be called exactly once before each next; calling
 * hasNext a second time skips a child.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.common.dotnet.system.collections.ItemCollection;

// Iterates over the children of a NodeTest.
public class ChartRootContext implements ItemCollection {
    private NodeTest source;
    private int index;
    private boolean hasCurrent;

    public ChartRootContext(NodeTest source) {
        this.source = source;
        index = (-1);
        hasCurrent = false;
    }

    @Override
    public final void reset() {
        index = (-1);
    }

    @Override
    public final boolean hasNext() {
        index++;
        // Stops when countChildren, asked with index + 1, minus one is below the index. From the
        // start, the first call moves index to 0 and ends at once if countChildren(1) is below 1.
        // A null child also ends the iteration.
        if ((source.countChildren((index + 1)) - 1) < index)
            return false;
        hasCurrent = source.getChild(index) != null;
        return hasCurrent;
    }

    @Override
    public final Object next() {
        return (hasCurrent) ? source.getChild(index) : null;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
