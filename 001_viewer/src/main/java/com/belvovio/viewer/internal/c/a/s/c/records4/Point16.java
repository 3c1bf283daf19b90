/*
 * Mutable point whose coordinates are Java shorts, each from -32768 to 32767; an int narrowed into
 * a setter keeps only its low 16 bits.
 */
package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * A point of two signed 16-bit coordinates.
 */
public class Point16 extends MetaObject {
    private short x;
    private short y;

    public short getX() {
        return x;
    }

    public void setX(short x) {
        this.x = x;
    }

    public short getY() {
        return y;
    }

    public void setY(short y) {
        this.y = y;
    }
}
