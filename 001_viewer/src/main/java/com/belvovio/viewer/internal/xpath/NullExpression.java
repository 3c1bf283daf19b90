/*
 * Acts as a stateless empty iterator. It never moves, has no current node, and reports 0 for
 * position and last, so copy and deepClone return the same object.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;

public final class NullExpression extends NodeIterator {
    /**
     * QualifiedNameExpression stores this instance in inner when a value is null.
     */
    public static NullExpression INSTANCE = new NullExpression();

    private NullExpression() {
    }

    @Override
    public NodeSetIterator copy() {
        return this;
    }

    @Override
    public NodeNavigator current() {
        return null;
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
    public boolean moveNext() {
        return false;
    }

    @Override
    public void reset() {
    }

    @Override
    public Object deepClone() {
        return this.copy();
    }
}
