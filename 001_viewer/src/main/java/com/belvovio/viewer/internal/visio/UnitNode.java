/*
 * Passes 1 to Formula and, when applied, pushes itself onto the stack without reading the node.
 */
package com.belvovio.viewer.internal.visio;

class UnitNode extends Formula {
    public UnitNode() {
        super(1);
    }

    @Override
    public void applyTo(Node2 node, FieldStack stack) {
        stack.push(this);
    }
}
