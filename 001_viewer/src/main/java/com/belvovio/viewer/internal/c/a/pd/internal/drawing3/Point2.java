/*
 * A point in integer coordinates, stored by the point structure it extends; to_PointF copies its x
 * and y into a new float point.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.drawing3;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.wmf.structs.PointStruct;

/**
 * A point in integer coordinates.
 */
public class Point2 extends PointStruct {
    public Point2(int x, int y) {
        super(x, y);
    }

    public static PointF2 to_PointF(Point2 point) {
        return new PointF2(point.getX(), point.getY());
    }
}
