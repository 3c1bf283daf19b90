package com.belvovio.viewer.internal.visio;

/**
 * The rows of a ShapeSheet section, in order, under the node of the sheet that holds them.
 */
class RowCollection extends Collection {
    private final NamedNode node;

    RowCollection(NamedNode node) {
        this.node = node;
    }

    NamedNode getNode() {
        return node;
    }
}
