/*
 * Writes each point of an array through one PairWriter, so the points end up back to back on the
 * writer's stream.
 */
package com.belvovio.viewer.internal.c.a.s.c.serialization;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;
import com.belvovio.viewer.internal.c.a.s.c.writers2.PairWriter;

/**
 * Writes arrays of fixed-size structures.
 */
public final class ArrayWriters {
    private ArrayWriters() {
    }

    /**
     * Points go out in array order; an empty array writes nothing, and a null array throws
     * NullPointerException in the loop.
     */
    public static void writeEntries(RecordWriter writer, Point2[] points) {
        PairWriter pairWriter = new PairWriter();
        for (Point2 point : points) {
            pairWriter.write(writer, point);
        }
    }
}
