/*
 * Stands for an expression with no nodes. next and current give null, position and last give 0,
 * and both evaluate and copy return this same instance, so it keeps no state.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;

public final class EmptyExpression extends Expression {
    @Override
    public NodeNavigator next() {
        return null;
    }

    @Override
    public NodeSetIterator copy() {
        return this;
    }

    @Override
    public Object evaluate(NodeSetIterator n) {
        return this;
    }

    @Override
    public int position() {
        return 0;
    }

    @Override
    public int last() {
        return 0;
    }

    @Override
    public int getFlags() {
        // Reports flags 0x17, the same value NodeSetExpression reports.
        return 0x17;
    }

    @Override
    public int getKind() {
        return 3;
    }

    @Override
    public void reset() {
    }

    @Override
    public NodeNavigator current() {
        return null;
    }

    @Override
    public Object deepClone() {
        return this.copy();
    }
}
