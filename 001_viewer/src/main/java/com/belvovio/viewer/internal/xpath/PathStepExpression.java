/*
 * Holds the state a subclass's axis walk needs. start stays fixed while navigator moves, and
 * atStart and matchPosition track progress. isMatch tests the navigator's node, current exposes
 * that node only after a first match, and reset goes back to the start. Subclasses move the
 * navigator and count matches.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.arrays2.StringUtil;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;

/**
 * Walks one axis from a start node, keeping the nodes that pass a type test or an element name
 * test. The navigator moves along the axis and is the current node.
 */
public abstract class PathStepExpression extends NodeIterator {
    protected NodeNavigator navigator;
    private final NodeNavigator start;
    private final int typeTest;
    private final String name;
    private final String namespaceUri;
    protected boolean includeSelf;
    protected boolean atStart = true;
    protected int matchPosition;

    protected PathStepExpression(NodeNavigator nav, int typeTest, boolean includeSelf) {
        // Both navigators are duplicates, so the caller's navigator never moves, and reset can
        // always rebuild the walk from start.
        this.start = nav.duplicate();
        this.navigator = nav.duplicate();
        this.typeTest = typeTest;
        this.name = null;
        this.namespaceUri = null;
        this.includeSelf = includeSelf;
    }

    /**
     * Elements of the given local name and namespace.
     */
    protected PathStepExpression(NodeNavigator nav, String namespaceUri, String name, boolean includeSelf) {
        this.start = nav.duplicate();
        this.navigator = nav.duplicate();
        // A name test only accepts elements (node type 1).
        this.typeTest = 1;
        this.name = name;
        // A null namespace is stored as the empty string, so the test compares the node's
        // namespace URI with "".
        this.namespaceUri = namespaceUri == null ? "" : namespaceUri;
        this.includeSelf = includeSelf;
    }

    protected PathStepExpression(PathStepExpression other) {
        // The copy duplicates both navigators so it walks independently of this one.
        this.start = other.start.duplicate();
        this.navigator = other.navigator.duplicate();
        this.typeTest = other.typeTest;
        this.name = other.name;
        this.namespaceUri = other.namespaceUri;
        this.includeSelf = other.includeSelf;
        this.atStart = other.atStart;
        this.matchPosition = other.matchPosition;
    }

    protected boolean isMatch() {
        if (name != null) {
            return navigator.getNodeType() == 1 && StringUtil.equals(name, navigator.getLocalName())
                    && StringUtil.equals(namespaceUri, navigator.getNamespaceURI());
        }
        // Type 9 accepts every node. Otherwise the types must be equal: with typeTest 1 only nodes
        // of type 1 pass.
        return typeTest == 9 || navigator.getNodeType() == typeTest;
    }

    @Override
    public NodeNavigator current() {
        // Before the first match this is null, even though the navigator already sits on the start
        // node.
        return matchPosition == 0 ? null : navigator;
    }

    @Override
    public int position() {
        return matchPosition;
    }

    @Override
    public void reset() {
        // A fresh duplicate keeps start unchanged by the moves that follow.
        navigator = start.duplicate();
        atStart = true;
        matchPosition = 0;
    }
}
