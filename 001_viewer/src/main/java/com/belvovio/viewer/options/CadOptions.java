package com.belvovio.viewer.options;

/**
 * Rendering options for CAD drawings.
 */
public class CadOptions {
    private final float scaleFactor;

    private CadOptions(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    /**
     * Renders the drawing scaled by the factor, e.g. 1.0 keeps its own size.
     */
    public static CadOptions forRenderingByScaleFactor(float scaleFactor) {
        return new CadOptions(scaleFactor);
    }

    public float getScaleFactor() {
        return scaleFactor;
    }
}
