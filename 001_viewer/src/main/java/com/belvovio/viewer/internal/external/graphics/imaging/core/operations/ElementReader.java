package com.belvovio.viewer.internal.external.graphics.imaging.core.operations;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point16;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.wmf.reader2.PointWordReader;

/**
 * Reads the point lists of polygon, polyline and polygon-set records.
 */
public final class ElementReader {
    private ElementReader() {
    }

    /**
     * Reads count points, each X then Y as signed 16-bit values.
     */
    public static Point16[] readElements(long count, BinaryReader reader) {
        Point16[] points = new Point16[(int) count];
        for (int i = 0; i < points.length; i++) {
            points[i] = (Point16) new PointWordReader().read(reader);
        }
        return points;
    }
}
