package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.c.a.s.c.stylesheet.StyleContext;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;

/**
 * A compiled expression. Bound to a context (evaluate or bindContext), it gives its nodes one by
 * one through next. This base class is the context node expression ".": its one node is the
 * current node of the context it is bound to; the steps built on it read their context nodes
 * from it.
 */
public class Expression extends NodeSetIterator {
    protected NodeNavigator currentNode;
    protected int position;
    private NodeNavigator contextNode;

    public Expression() {
    }

    protected Expression(Expression other) {
        this.currentNode = cloneNavigator(other.currentNode);
        this.position = other.position;
        this.contextNode = cloneNavigator(other.contextNode);
    }

    /**
     * The next node, or null when there are no more.
     */
    public NodeNavigator next() {
        if (position == 0 && contextNode != null) {
            position = 1;
            currentNode = contextNode.duplicate();
            return currentNode;
        }
        currentNode = null;
        return null;
    }

    @Override
    public boolean moveNext() {
        return next() != null;
    }

    @Override
    public NodeNavigator current() {
        return currentNode;
    }

    @Override
    public int position() {
        return position;
    }

    @Override
    public void reset() {
        position = 0;
        currentNode = null;
    }

    public void resetPosition() {
        position = 0;
    }

    /**
     * Binds the expression to the current node of context and returns its value: this
     * expression itself for a node set.
     */
    public Object evaluate(NodeSetIterator context) {
        return bindContext(context);
    }

    public Object bindContext(NodeSetIterator context) {
        contextNode = context.current();
        if (contextNode == null && context.moveNext())
            contextNode = context.current();
        reset();
        return this;
    }

    /**
     * Hands on the namespace context to the sub-expressions.
     */
    public void setContext(StyleContext context) {
    }

    /**
     * The node itself when it is one of this expression's nodes for pattern matching; any node
     * can be a context node.
     */
    public NodeNavigator matchNode(NodeNavigator node) {
        return node;
    }

    /**
     * Query properties: 1 position, 2 count, 4 cached, 8 reverse order, 16 merged.
     */
    public int getFlags() {
        return 0;
    }

    /**
     * Result type: 0 number, 1 string, 2 boolean, 3 node set, 5 any.
     */
    public int getKind() {
        return 3;
    }

    @Override
    public NodeSetIterator copy() {
        return new Expression(this);
    }

    @Override
    public Object deepClone() {
        return copy();
    }

    protected int comparePositions(NodeNavigator a, NodeNavigator b) {
        return compareNodes(a, b);
    }

    /**
     * Document order: 0 a before b, 1 after, 2 same node, 3 unrelated.
     */
    public static int compareNodes(NodeNavigator a, NodeNavigator b) {
        return a.comparePosition(b);
    }

    /**
     * The result type of a value: 0 number, 1 string, 2 boolean, 3 node set, 4 single node, 5
     * other.
     */
    public static int getTypeCode(Object value) {
        if (value instanceof Double)
            return 0;
        if (value instanceof String)
            return 1;
        if (value instanceof Boolean)
            return 2;
        if (value instanceof NodeSetIterator)
            return 3;
        if (value instanceof NodeNavigator)
            return 4;
        return 5;
    }

    protected static Expression cloneExpression(Expression e) {
        return e == null ? null : (Expression) e.copy();
    }

    protected static NodeNavigator cloneNavigator(NodeNavigator n) {
        return n == null ? null : n.duplicate();
    }

    protected static NodeSetIterator cloneIterator(NodeSetIterator it) {
        return it == null ? null : it.copy();
    }
}
