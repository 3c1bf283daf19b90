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

    /**
     * Puts the row at position index (0-based), before the row that was there.
     */
    void insert(int index, Coordinate row) {
        row.getNode().attachTo(node);
        getList().add(index, row);
    }

    void remove(Coordinate row) {
        getList().remove(row);
        row.getNode().attachTo(null);
    }

    public Coordinate get(int index) {
        return (Coordinate) getList().get(index);
    }

    /**
     * The row at a 1-based position, or null past either end.
     */
    Coordinate getAt(int position) {
        return position >= 1 && position <= getCount() ? get(position - 1) : null;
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

    /**
     * The MoveTo rows, in order.
     */
    MoveToList getMoveToCol() {
        MoveToList rows = new MoveToList();
        collect(rows, MoveTo.class);
        return rows;
    }

    /**
     * The LineTo rows, in order.
     */
    LineToList getLineToCol() {
        LineToList rows = new LineToList();
        collect(rows, LineTo.class);
        return rows;
    }

    /**
     * The SplineKnot rows, in order.
     */
    SplineKnotCollection getSplineKnotCol() {
        SplineKnotCollection rows = new SplineKnotCollection(node);
        collect(rows, SplineKnot.class);
        return rows;
    }

    private void collect(Collection rows, Class<? extends Coordinate> type) {
        for (Object row : getList()) {
            if (type.isInstance(row)) {
                rows.getList().add(row);
            }
        }
    }

    static class MoveToList extends Collection {
        MoveTo getMoveAt(int index) {
            return (MoveTo) getList().get(index);
        }
    }

    static class LineToList extends Collection {
        LineTo getLineAt(int index) {
            return (LineTo) getList().get(index);
        }
    }
}
