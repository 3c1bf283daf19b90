package com.belvovio.viewer.internal.c.a.s.c.writers2;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

/**
 * Writes a point as two signed 32-bit coordinates, x first.
 */
public class PairWriter {
    public void write(RecordWriter writer, Point2 point) {
        writer.writeInt32(point.getX());
        writer.writeInt32(point.getY());
    }
}
