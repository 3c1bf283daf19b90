package com.belvovio.viewer.internal.visio;

/**
 * Base of the renderers that draw onto a page at a zoom: the zoom the page is drawn at and the
 * largest coordinate drawn so far. The page height is taken but no renderer reads it.
 */
class RendererBase {
    protected final float scale;
    private float extent;

    RendererBase(float scale, double height) {
        this.scale = scale;
    }

    /**
     * Grows the extent to cover the coordinate.
     */
    protected void updateExtent(float coordinate) {
        extent = Math.max(extent, coordinate);
    }
}
