/*
 * Parses four 16-bit values starting at the body's offset, in bottom, right, top, left order, into
 * bounds as x, y, width and height. The length argument is not consulted.
 */
package com.belvovio.viewer.internal.core.lib.shapes3.common.records;

import com.belvovio.viewer.internal.c.a.s.c.colors.ByteReader;
import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * A record whose body ends with a rectangle stored as bottom, right, top, left.
 */
public abstract class RectangleRecord extends RecordBase {
    /**
     * Null until parseBody runs or the second constructor sets it.
     */
    protected Rectangle bounds;

    protected RectangleRecord() {
    }

    protected RectangleRecord(Rectangle bounds) {
        this.bounds = bounds;
    }

    @Override
    public void parseBody(byte[] buffer, int offset, int length) throws ViewerException, IOException {
        int bottom = ByteReader.readShort(buffer, offset);
        int right = ByteReader.readShort(buffer, offset + 2);
        int top = ByteReader.readShort(buffer, offset + 4);
        int left = ByteReader.readShort(buffer, offset + 6);
        // Example: bottom 30, right 25, top 10, left 5 gives Rectangle(5, 10, 20, 20).
        bounds = new Rectangle(left, top, right - left, bottom - top);
    }
}
