package com.belvovio.viewer.internal.lib.render.metafile.core.player;

import com.belvovio.viewer.internal.c.a.s.c.path.TransformMatrix;

/**
 * The transforms of an EMF+ playback: the world transform, and the page transform built from the
 * page unit and scale for a device of the given resolution.
 */
public class CopyContext {
    private static final int UNIT_POINT = 3;
    private static final int UNIT_INCH = 4;
    private static final int UNIT_DOCUMENT = 5;
    private static final int UNIT_MILLIMETER = 6;

    private final float dpi;
    private TransformMatrix worldTransform = new TransformMatrix();
    private TransformMatrix pageTransform = new TransformMatrix();
    private int pageUnit;
    private float pageScale = 1;

    public CopyContext(float dpi) {
        this.dpi = dpi;
    }

    public TransformMatrix getWorldTransform() {
        return worldTransform;
    }

    public void setWorldTransform(TransformMatrix worldTransform) {
        this.worldTransform = worldTransform;
    }

    public int getPageUnit() {
        return pageUnit;
    }

    public void setPageUnit(int pageUnit) {
        this.pageUnit = pageUnit;
    }

    public float getPageScale() {
        return pageScale;
    }

    public void setPageScale(float pageScale) {
        this.pageScale = pageScale;
    }

    public TransformMatrix getPageTransform() {
        return pageTransform;
    }

    /**
     * Scales device pixels per unit by the page scale: points, inches, documents (1/300 inch) and
     * millimetres follow the resolution; world, display and pixel units are one pixel.
     */
    public void updatePageTransform(int unit, float scale) {
        float pixels = switch (unit) {
            case UNIT_POINT -> dpi / 72f;
            case UNIT_INCH -> dpi;
            case UNIT_DOCUMENT -> dpi / 300f;
            case UNIT_MILLIMETER -> dpi / 25.4f;
            default -> 1f;
        };
        pageTransform = new TransformMatrix();
        pageTransform.scaleOrdered(pixels * scale, pixels * scale, 0);
    }
}
