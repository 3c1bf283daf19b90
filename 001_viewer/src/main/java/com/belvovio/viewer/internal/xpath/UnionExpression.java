/*
 * Merges several location paths into one node sequence. Each path becomes a NodeIterator in
 * elements. Exhausted iterators gather in the slots below index, and the live ones from index on
 * are kept ordered by Expression.compareNodes on their current nodes, so elements[index] supplies
 * the current node. sortElements builds that order once, and moveNext then advances only the front
 * iterator and sinks it back into place.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.common.dotnet.system.collections.ObjectArrayList;
import com.belvovio.viewer.internal.c.a.a.c.misc.SystemArray;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;

public class UnionExpression extends NodeIterator {
    /**
     * Slots below index hold exhausted iterators. Slots from index on hold live iterators in
     * order.
     */
    protected NodeIterator[] elements;
    protected int index;
    /**
     * Number of nodes returned so far. A value of 0 tells moveNext not to advance, because
     * sortElements has already moved each iterator onto its first node.
     */
    protected int position;

    public UnionExpression(ObjectArrayList paths) {
        this.elements = new NodeIterator[paths.size()];
        for (int i = 0; i < this.elements.length; ++i) {
            this.elements[i] = new LocationPath((ObjectArrayList)paths.get_Item(i));
        }
        this.sortElements();
    }

    private void sortElements() {
        // Each iterator is advanced once, and those with no nodes move to the front.
        for (int i = 0; i < this.elements.length; ++i) {
            this.moveToFront(i);
        }
        // Sorts from the back, sinking each slot from length - 2 down to index into the ordered
        // tail. When sinking exhausts an iterator, index grows and the same slot is tried again
        // without lowering end.
        int end = this.elements.length - 2;
        while (this.index <= end) {
            if (!this.sinkElement(end)) continue;
            --end;
        }
    }

    /**
     * Advances elements[p]. If it has no node left, it is rotated into slot index and index grows.
     * For example, with index 0 and p 2, [A, B, C] becomes [C, A, B] and index becomes 1.
     */
    private boolean moveToFront(int p) {
        if (!this.elements[p].moveNext()) {
            if (this.index != p) {
                NodeIterator nodeIterator = this.elements[p];
                SystemArray.copyReferences(SystemArray.wrap(this.elements), this.index, SystemArray.wrap(this.elements), this.index + 1, p - this.index);
                this.elements[this.index] = nodeIterator;
            }
            ++this.index;
            return false;
        }
        return true;
    }

    // Moves the iterator at p further back until the iterators stay ordered by their current nodes.
    private boolean sinkElement(int p) {
        NodeIterator iterator = this.elements[p];
        while (p + 1 < this.elements.length) {
            // A result of 1 moves the neighbour forward and keeps sinking, and 0 stops here. Any
            // other result advances this iterator past its current node and compares again.
            int res = Expression.compareNodes(iterator.current(), this.elements[p + 1].current());
            if (res != 1) {
                if (res == 0) break;
                this.elements[p] = iterator;
                if (this.moveToFront(p)) {
                    iterator = this.elements[p];
                    continue;
                }
                // The iterator ran out and moved among the exhausted ones, so there is nothing
                // left to place.
                return false;
            }
            this.elements[p] = this.elements[p + 1];
            ++p;
        }
        this.elements[p] = iterator;
        return true;
    }

    @Override
    public void reset() {
        this.index = 0;
        this.position = 0;
        for (int i = 0; i < this.elements.length; ++i) {
            this.elements[i].reset();
        }
        // Re-sorting advances every rewound iterator once again, which matches the state the
        // constructor left.
        this.sortElements();
    }

    public UnionExpression(UnionExpression union) {
        this.elements = TypeUtil.castStrict(SystemArray.wrap(union.elements).deepClone(), NodeIterator[].class);
        this.index = union.index;
        this.position = union.position;
    }

    @Override
    public NodeSetIterator copy() {
        return new UnionExpression(this);
    }

    @Override
    public NodeNavigator current() {
        // Valid only after moveNext returned true. Once every iterator is exhausted, index equals
        // the length and this access throws.
        return this.elements[this.index].current();
    }

    @Override
    public int position() {
        return this.position;
    }

    @Override
    public boolean moveNext() {
        if (this.index >= this.elements.length) {
            return false;
        }
        if (this.position != 0) {
            // Only the front iterator is advanced. If it still has a node it sinks back into
            // order, and otherwise it joins the exhausted slots.
            if (this.moveToFront(this.index)) {
                this.sinkElement(this.index);
            }
            if (this.index >= this.elements.length) {
                return false;
            }
        }
        ++this.position;
        return true;
    }

    @Override
    public Object deepClone() {
        return this.copy();
    }
}
