/*
 * Holds the two scale factors as final values fixed at construction and passes the flags with the
 * 0x402E type code to RecordHeader, which reads the post-multiplied bit from them.
 */
package com.belvovio.viewer.internal.c.a.s.c.emfrecords;

/**
 * The EMF+ record that scales the world transform.
 */
public final class ScaleMatrix extends RecordHeader {
    private final float sx;
    private final float sy;

    public ScaleMatrix(int flags, float sx, float sy) {
        super(0x402E, flags);
        this.sx = sx;
        this.sy = sy;
    }

    public float getSx() {
        return sx;
    }

    public float getSy() {
        return sy;
    }
}
