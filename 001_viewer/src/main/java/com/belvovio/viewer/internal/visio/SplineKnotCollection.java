/*
 * Collection of SplineKnot rows that keeps its parent's node rather than a node of its own.
 * addKnot attaches the knot's node under that parent and then returns the knot's position in the
 * items, as found by IndexFinder.find.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;
import java.util.ArrayList;

public class SplineKnotCollection extends Collection {
    private NamedNode node;

    SplineKnotCollection(NamedNode parent) {
        this.node = parent;
    }

    int addKnot(SplineKnot knot) {
        knot.getNode().attachTo(node);
        int index = IndexFinder.find(getItems(), knot);
        return index;
    }

    void removeKnot(SplineKnot knot) {
        getItems().remove(knot);
    }

    public SplineKnot get(int index) {
        return (SplineKnot) getItems().get(index);
    }

    /**
     * The first knot whose ix matches wins; null when none does.
     */
    SplineKnot getByIX(int ix) {
        SplineKnot result = null;
        for (SplineKnot knot : (ArrayList<SplineKnot>) getItems())
            if (knot.getIX() == ix) {
                result = knot;
                break;
            }
        return result;
    }
}
