package com.belvovio.viewer.internal.c.a.s.c.emfrecords;

/**
 * The EMF+ record that rotates the world transform by an angle in degrees.
 */
public final class PostMultipliedMatrixObject extends RecordHeader {
    private final float angle;

    public PostMultipliedMatrixObject(int flags, float angle) {
        super(0x402F, flags);
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }

    /**
     * Flag bit 13: the rotation is post-multiplied.
     */
    public boolean isFlag13() {
        return isPostMultiplied();
    }
}
