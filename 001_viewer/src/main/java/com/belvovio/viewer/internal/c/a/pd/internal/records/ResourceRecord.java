/*
 * Builds a SetWindowOrg record whose four-byte body holds y and then x as 16-bit values.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.records;

import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.Point2;

/**
 * A SetWindowOrg record (0x020B): the window origin, y first.
 */
public class ResourceRecord extends Block {
    public ResourceRecord() {
        // Four zero bytes give origin (0,0) until setPoint is called.
        this(new byte[4]);
    }

    public ResourceRecord(byte[] body) {
        super(0x020B, body);
    }

    public void setPoint(Point2 point) {
        writeShort(0, point.getY());
        writeShort(2, point.getX());
    }
}
