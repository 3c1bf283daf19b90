/*
 * Base for steps that collect their result nodes into a list and then hand them out by index.
 * evaluate runs the inherited step and empties the list, which subclasses then refill. next reads
 * the list at position and advances it, so position equals the number of nodes already returned.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.c.a.connector.collections.ItemList;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;

public abstract class NodeSetExpression extends StepExpression {
    protected ItemList<NodeNavigator> nodes;

    public NodeSetExpression(Expression contextNS, String prefix, String name, int typeTest) {
        super(contextNS, prefix, name, typeTest);
        this.nodes = new ItemList<NodeNavigator>();
        this.position = 0;
    }

    protected NodeSetExpression(NodeSetExpression expr) {
        super(expr);
        this.nodes = new ItemList<NodeNavigator>(expr.nodes);
        this.position = expr.position;
    }

    @Override
    public void reset() {
        // reset only rewinds the index. The collected nodes stay, so the same list is read again.
        this.position = 0;
    }

    @Override
    public Object evaluate(NodeSetIterator context) {
        super.evaluate(context);
        this.nodes.clear();
        return this;
    }

    @Override
    public NodeNavigator next() {
        if (this.position < this.nodes.size()) {
            return this.nodes.get_Item(this.position++);
        }
        return null;
    }

    @Override
    public NodeNavigator current() {
        if (this.position == 0) {
            return null;
        }
        // current is the node most recently returned by next, at index position - 1. Before the
        // first next it is null.
        return this.nodes.get_Item(this.position - 1);
    }

    @Override
    public int position() {
        return this.position;
    }

    @Override
    public int last() {
        // last is the list size and does not depend on how far iteration has gone.
        return this.nodes.size();
    }

    @Override
    public int getFlags() {
        return 0x17;
    }
}
