/*
 * Holds two corner points as four signed 16-bit fields on MetaObject; nothing orders them, so x1
 * may be greater than x2 and a width or height taken as a difference can be negative.
 */
package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * A rectangle of 16-bit coordinates.
 */
public class BoundsRecord extends MetaObject {
    private short x1;
    private short y1;
    private short x2;
    private short y2;

    public short getX1() {
        return x1;
    }

    public void setX1(short x1) {
        this.x1 = x1;
    }

    public short getY1() {
        return y1;
    }

    public void setY1(short y1) {
        this.y1 = y1;
    }

    public short getX2() {
        return x2;
    }

    public void setX2(short x2) {
        this.x2 = x2;
    }

    public short getY2() {
        return y2;
    }

    public void setY2(short y2) {
        this.y2 = y2;
    }
}
