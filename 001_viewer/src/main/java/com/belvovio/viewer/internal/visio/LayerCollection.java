/*
 * Keeps Layer2 rows in a list. When built with a parent, it makes a child node named "Layers" and
 * attaches each added row's node there; otherwise rows are only listed.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The rows of a page's Layers section, in order of their index.
 */
class LayerCollection extends Collection {
    private final NamedNode node;

    LayerCollection(NamedNode parent) {
        node = parent == null ? null : new NamedNode("Layers", parent);
    }

    public int addLayer(Layer2 layer) {
        if (node != null) {
            layer.getNode().attachTo(node);
        }
        getList().add(layer);
        // Index of the new row, e.g. 0 for the first.
        return getCount() - 1;
    }

    int append(Layer2 layer) {
        return addLayer(layer);
    }

    public Layer2 getLayer(int index) {
        return (Layer2) getList().get(index);
    }
}
