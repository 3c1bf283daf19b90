package com.belvovio.viewer.internal.core.lib.imaging.formats.io;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.wmf.reader2.DibStretchReader;

/**
 * Reads arrays of fixed-size structures.
 */
public final class StructReader {
    private StructReader() {
    }

    /**
     * Reads count points of two signed 32-bit coordinates each.
     */
    public static Point2[] readArray(long count, BinaryReader reader) {
        Point2[] points = new Point2[(int) count];
        for (int i = 0; i < points.length; i++) {
            points[i] = (Point2) new DibStretchReader().read(reader);
        }
        return points;
    }
}
