/*
 * Base for records whose body is an unsigned point count followed by that many 4-byte points of
 * two shorts; each subclass decides how the parsed points are drawn.
 */
package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.c.a.s.c.colors.ByteReader;
import com.belvovio.viewer.internal.core.lib.shapes3.common.records.RecordBase;
import java.awt.Point;
import java.io.IOException;

public abstract class PointArrayRecord extends RecordBase {
    protected Point[] points;

    protected PointArrayRecord() {
    }

    protected PointArrayRecord(Point[] points) {
        this.points = points;
    }

    @Override
    public void parseBody(byte[] buffer, int offset, int length) throws ViewerException, IOException {
        int count = ByteReader.readUnsignedShort(buffer, offset);
        offset += 2;
        // The long product keeps the bound check from overflowing; a count of 3 needs 12 bytes
        // after the count, and a count of 0 gives an empty array.
        if (offset + 4L * count > buffer.length)
            throw new ViewerException("Point array broken.");
        points = new Point[count];
        for (int i = 0; i < points.length; i++) {
            points[i] = ByteReader.readShortPoint(buffer, offset);
            offset += 4;
        }
    }
}
