/*
 * Holds the data of a META_POLYPOLYGON record as three values with plain accessors: a polygon
 * count, one point count per polygon and the point arrays of the polygons. Nothing here ties the
 * three together, so whoever fills them must keep them consistent.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;

/**
 * META_POLYPOLYGON: the polygon count, the point count of each polygon and the polygons.
 */
public class Table extends BaseRecord {
    private int rows;
    private int[] offsets;
    private Point2[][] table;

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int[] getOffsets() {
        return offsets;
    }

    public void setOffsets(int[] offsets) {
        this.offsets = offsets;
    }

    public Point2[][] getTable() {
        return table;
    }

    public void setTable(Point2[][] table) {
        this.table = table;
    }
}
