package com.belvovio.viewer.internal.c.a.s.c.emfrecords;

/**
 * The EMF+ record that sets the page unit (the low byte of its flags) and the page scale.
 */
public final class SetPageTransformRecord extends RecordHeader {
    private final float pageScale;

    public SetPageTransformRecord(int flags, float pageScale) {
        super(0x4030, flags);
        this.pageScale = pageScale;
    }

    public int getPageUnit() {
        return flags & 0xFF;
    }

    public float getPageScale() {
        return pageScale;
    }
}
