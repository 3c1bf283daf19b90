/*
 * Yields nodes that pass the step's test by walking a whole tree from the top ancestor of the last
 * context node. The start node and each of its ancestors are left out. The context set is drained
 * once, and the walk and the list of skipped nodes are built on the first next() call. Each later
 * call resumes the same walk. Iteration ends when the last skipped node is reached.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;

public final class DistinctExpression extends StepExpression {
    private NodeSetIterator current;
    /**
     * Holds the start node and its ancestors. An entry is popped each time the walk reaches the
     * node on top, and an empty list ends the set.
     */
    private NodeQueue<NodeNavigator> visited;

    public DistinctExpression(Expression contextNS, String prefix, String name, int typeTest) {
        super(contextNS, prefix, name, typeTest);
        this.visited = new NodeQueue<NodeNavigator>();
    }

    private DistinctExpression(DistinctExpression that) {
        super(that);
        this.current = cloneIterator(that.current);
        this.visited = that.visited.cloneQueue();
    }

    @Override
    public void reset() {
        // Clearing both fields makes the next call to next() read the context again and rebuild
        // the walk.
        this.current = null;
        this.visited.clear();
        super.reset();
    }

    @Override
    public NodeNavigator next() {
        if (this.current == null) {
            NodeNavigator nav = this.context.next();
            if (nav == null) {
                return null;
            }
            NodeNavigator tmp = nav.duplicate();
            do {
                // Only the last node the context yields is kept, because tmp is moved onto each
                // one in turn.
                tmp.moveTo(nav);
            } while ((nav = this.context.next()) != null);
            // For nodes of type 2 or 3, the parent becomes the start node instead.
            if (tmp.getNodeType() == 2 || tmp.getNodeType() == 3) {
                tmp.moveToParent();
            }
            // Push the node and all its ancestors, then walk the tree from the topmost one.
            do {
                this.visited.push(tmp.duplicate());
            } while (tmp.moveToParent());
            // After the loop, tmp stands on the topmost ancestor, where moveToParent failed. The
            // walk includes that node itself and uses type 9 as its test.
            this.current = tmp.selectDescendantsOfType(9, true);
        }
        while (this.current.moveNext()) {
            this.currentNode = this.current.current();
            // A node on the visited list is never returned. Popping the last entry ends the set
            // and clears current, so a later call goes back to the context.
            if (this.currentNode.isSamePosition(this.visited.peek())) {
                this.visited.pop();
                if (this.visited.size() != 0) continue;
                this.currentNode = null;
                this.current = null;
                return null;
            }
            if (!this.matches(this.currentNode)) continue;
            ++this.position;
            return this.currentNode;
        }
        // Reached only if the walk runs out while visited still holds entries. It reports the
        // assertion and ends the set.
        Diagnostics.failAssert("Algorithm error: we missed the centinel node");
        return null;
    }

    @Override
    public NodeSetIterator copy() {
        return new DistinctExpression(this);
    }

    @Override
    public int getFlags() {
        return super.getFlags() | 8;
    }

    @Override
    public Object deepClone() {
        return this.copy();
    }
}
