package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

class ShapeNodeCollection extends Collection {
    private NamedNode node;

    ShapeNodeCollection(NamedNode node) {
        // Wraps the given node so that whether it has content follows whether this collection
        // holds items.
        this.node = new ChildNodes(this, node);
    }

    NamedNode getNode() {
        return this.node;
    }

    String getName() {
        return this.node.getName();
    }

    public int indexOf(SchemeLineStyle item) {
        // Besides searching, this reparents the item onto this collection's node.
        item.getParent().set(this.getNode());
        return IndexFinder.find(this.getItems(), item);
    }

    public SchemeLineStyle getItem(int index) {
        // The cast assumes every stored item is a SchemeLineStyle.
        return (SchemeLineStyle) this.getItems().get(index);
    }


    class ChildNodes extends NamedNode {
        private ShapeNodeCollection owner;

        ChildNodes(ShapeNodeCollection owner, NamedNode node) {
            super(owner.getName(), node);
            this.owner = owner;
        }

        @Override
        boolean hasContent() {
            return owner.hasItems();
        }
    }
}
