/*
 * Parses a PolyPolygon record into a point count for each polygon and the raw point bytes. On play
 * it rebuilds each polygon as a closed path and merges them into one path for the context to fill
 * and outline.
 */
package com.belvovio.viewer.internal.c.a.e.a.shape;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.geom.Path2D;
import java.util.Arrays;

/**
 * PolyPolygon (0x0538): several closed outlines filled as one shape.
 */
public class PolyPolygonRecord extends BaseRecord {
    public PolyPolygonRecord() {
        super(0x0538);
    }

    private int[] counts;
    private byte[] points;

    @Override
    public void parse(byte[] data, int offset, int length) {
        // The first word gives the polygon count and the following words give each polygon's point
        // count, all read as unsigned values.
        counts = new int[readShort(data, offset) & 0xffff];
        int total = 0;
        for (int i = 0; i < counts.length; i++) {
            counts[i] = readShort(data, offset + 2 + i * 2) & 0xffff;
            total += counts[i];
        }
        int start = offset + 2 + counts.length * 2;
        // Each point takes 4 bytes, so the total point count times 4 bytes follows the count
        // table; counts of 3 and 4 copy 28 bytes.
        points = Arrays.copyOfRange(data, start, start + total * 4);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        // The combined path uses the context's winding rule, so how overlapping polygons fill
        // depends on that rule.
        Path2D.Double path = new Path2D.Double(context.getWindingRule());
        int offset = 0;
        for (int count : counts) {
            // Appending with connect set to false starts each polygon as a separate sub-path
            // instead of joining it to the previous polygon's last point.
            path.append(readPath(points, offset, count, true, context.getWindingRule()), false);
            // offset advances in bytes, 4 per point, to the first point of the next polygon.
            offset += count * 4;
        }
        context.fillAndStroke(path);
    }
}
