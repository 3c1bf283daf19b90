/*
 * Walks the descendants of the navigator's start node depth-first, yielding those that pass the
 * inherited test, and can yield the start node first. It moves the shared navigator itself and
 * counts levels in depth to know when the walk has climbed back to the start. The copy constructor
 * carries depth over, so a clone resumes at the same level.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;

public class DescendantExpression extends PathStepExpression {
    /**
     * Number of levels below the start node. A value of 0 means the navigator stands on the start
     * node.
     */
    private int depth = 0;

    public DescendantExpression(NodeNavigator nav, int typeTest, boolean includeSelf) {
        super(nav, typeTest, includeSelf);
    }

    public DescendantExpression(NodeNavigator navX, String prefix, String name, boolean includeSelf) {
        super(navX, prefix, name, includeSelf);
    }

    public DescendantExpression(DescendantExpression expr) {
        super(expr);
        this.depth = expr.depth;
    }

    @Override
    public NodeSetIterator copy() {
        return new DescendantExpression(this);
    }

    @Override
    public boolean moveNext() {
        if (this.atStart) {
            this.atStart = false;
            // The start node is match 1 only when includeSelf is set and it passes the test.
            // Otherwise the walk begins with its children.
            if (this.includeSelf && this.isMatch()) {
                this.matchPosition = 1;
                return true;
            }
        }
        // Depth-first walk; the depth tells when the walk is back at the start node.
        while (true) {
            if (!this.navigator.moveToFirstChild()) {
                // With no child, the walk tries the next sibling and otherwise climbs one level.
                // Reaching depth 0 means every descendant has been visited.
                while (this.depth != 0) {
                    if (this.navigator.moveToNext()) {
                        break;
                    }
                    this.navigator.moveToParent();
                    --this.depth;
                }
                if (this.depth == 0) {
                    return false;
                }
            } else {
                ++this.depth;
            }
            // Nodes that fail the test keep the walk going without raising matchPosition.
            if (!this.isMatch()) continue;
            break;
        }
        ++this.matchPosition;
        return true;
    }

    @Override
    public Object deepClone() {
        return this.copy();
    }
}
