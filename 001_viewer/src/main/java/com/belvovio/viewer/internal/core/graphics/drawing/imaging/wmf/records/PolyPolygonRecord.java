/*
 * Holds several polygons as three mutable fields: the polygon count, one point count per polygon,
 * and a jagged array with one point array per polygon. The setters store values as given and do
 * not compare the counts with the array lengths.
 */
package com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * Several polygons: their count, the point count of each, and their points.
 */
public class PolyPolygonRecord extends WmfRecord {
    private int polygonCount;
    private int[] pointCounts;
    private Point2[][] points;

    public int getPolygonCount() {
        return polygonCount;
    }

    public void setPolygonCount(int polygonCount) {
        this.polygonCount = polygonCount;
    }

    public int[] getPointCounts() {
        return pointCounts;
    }

    public void setPointCounts(int[] pointCounts) {
        this.pointCounts = pointCounts;
    }

    public Point2[][] getPoints() {
        return points;
    }

    public void setPoints(Point2[][] points) {
        this.points = points;
    }
}
