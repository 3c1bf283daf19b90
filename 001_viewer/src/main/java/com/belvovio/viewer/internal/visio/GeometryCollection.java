package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * The Geometry sections of a shape, in order.
 */
public class GeometryCollection extends Collection {
    private final NamedNode node;

    GeometryCollection(NamedNode node) {
        this.node = node;
    }

    public int addGeometry(Geometry2 geometry) {
        geometry.getNode().attachTo(node);
        return IndexFinder.add(getList(), geometry);
    }

    public int add(Geometry2 geometry) {
        return addGeometry(geometry);
    }

    /**
     * The geometry with this IX, or null.
     */
    Geometry2 getIfExists(int ix) {
        for (Object geometry : getList()) {
            if (((Geometry2) geometry).getIX() == ix) {
                return (Geometry2) geometry;
            }
        }
        return null;
    }

    Geometry2 getByIX(int ix) {
        return getIfExists(ix);
    }

    Geometry2 getItem(int index) {
        return getGeom(index);
    }

    Geometry2 getGeometry(int index) {
        return getGeom(index);
    }

    /**
     * The section at a 0-based position, or null past either end.
     */
    Geometry2 findByIndex(int index) {
        return isExist(index) ? getGeom(index) : null;
    }

    public Geometry2 getGeom(int index) {
        return (Geometry2) getList().get(index);
    }
}
