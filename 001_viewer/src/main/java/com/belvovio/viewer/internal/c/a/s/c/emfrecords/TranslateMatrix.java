/*
 * Keeps the two offsets as final values set once in the constructor, which also passes the flags
 * and the 0x402D type code to RecordHeader; flag bit 0x2000 then marks post-multiplication.
 */
package com.belvovio.viewer.internal.c.a.s.c.emfrecords;

/**
 * The EMF+ record that translates the world transform.
 */
public final class TranslateMatrix extends RecordHeader {
    private final float dx;
    private final float dy;

    public TranslateMatrix(int flags, float dx, float dy) {
        super(0x402D, flags);
        this.dx = dx;
        this.dy = dy;
    }

    public float getDx() {
        return dx;
    }

    public float getDy() {
        return dy;
    }
}
