package com.belvovio.viewer.internal.core.lib.shapes3.common.records;

import com.belvovio.viewer.internal.c.a.s.c.colors.ByteReader;
import java.awt.Point;

/**
 * A record whose body is one point, stored y first, then x.
 */
public abstract class PointRecord extends RecordBase {
    protected Point location;

    protected PointRecord() {
    }

    protected PointRecord(int x, int y) {
        location = new Point(x, y);
    }

    @Override
    public void parseBody(byte[] buffer, int offset, int length) {
        location = new Point(ByteReader.readShort(buffer, offset + 2), ByteReader.readShort(buffer, offset));
    }
}
