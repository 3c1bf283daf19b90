package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

class ShapeNodeCollection extends Collection {
    private NamedNode node;

    /**
     * The child chunks of a chunk.
     */
    ShapeNodeCollection() {
    }

    ShapeNodeCollection(NamedNode node) {
        // Wraps the given node so that whether it has content follows whether this collection
        // holds items.
        this.node = new ChildNodes(this, node);
    }

    NamedNode getNode() {
        return this.node;
    }

    String getName() {
        return this.node.getElementName();
    }

    public int indexOf(ShapeNode item) {
        return IndexFinder.find(this.getItems(), item);
    }

    public ShapeNode get(int index) {
        // The cast assumes every stored item is a ShapeNode.
        return (ShapeNode) this.getItems().get(index);
    }

    void add(ShapeNode item) {
        this.getItems().add(item);
    }


    class ChildNodes extends NamedNode {
        private ShapeNodeCollection owner;

        ChildNodes(ShapeNodeCollection owner, NamedNode node) {
            super(node.getElementName(), node);
            this.owner = owner;
        }

        @Override
        boolean hasContent() {
            return owner.hasItems();
        }
    }
}
