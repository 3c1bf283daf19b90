package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * The rows of a Geometry section, in order.
 */
public class CoordinateCollection extends Collection {
    private final NamedNode node;

    CoordinateCollection(NamedNode node) {
        this.node = node;
    }

    public int add(Coordinate row) {
        row.getNode().attachTo(node);
        return IndexFinder.add(getList(), row);
    }

    public Coordinate get(int index) {
        return (Coordinate) getList().get(index);
    }

    /**
     * The first row with this IX, or null.
     */
    Coordinate getByIX(int ix) {
        for (Object row : getList()) {
            if (((Coordinate) row).getIX() == ix) {
                return (Coordinate) row;
            }
        }
        return null;
    }
}
