/*
 * Collection of SplineStart rows that shares its parent's node. addStart attaches the row's node
 * under that parent and returns the row's position in the items, as found by IndexFinder.find.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;
import java.util.ArrayList;

public class SplineStartCollection extends Collection {
    private NamedNode node;

    SplineStartCollection(NamedNode parent) {
        this.node = parent;
    }

    int addStart(SplineStart start) {
        start.getNode().attachTo(node);
        int index = IndexFinder.find(getItems(), start);
        return index;
    }

    void removeStart(SplineStart start) {
        getItems().remove(start);
    }

    public SplineStart get(int index) {
        return (SplineStart) getItems().get(index);
    }

    /**
     * Matches on each row's ix, not on list position as get(int) does; the first match is
     * returned, null when none.
     */
    SplineStart findStartByIndex(int ix) {
        SplineStart result = null;
        for (SplineStart start : (ArrayList<SplineStart>) getItems())
            if (start.getIX() == ix) {
                result = start;
                break;
            }
        return result;
    }
}
