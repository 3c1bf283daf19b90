package com.belvovio.viewer.internal.visio;

/**
 * Base of the renderers that draw onto a page at a zoom: the zoom the page is drawn at, the page
 * height, and the largest coordinate drawn so far.
 */
class RendererBase {
    protected final float scale;
    protected final double height;
    private float extent;

    RendererBase(float scale, double height) {
        this.scale = scale;
        this.height = height;
    }

    /**
     * Grows the extent to cover the coordinate.
     */
    protected void updateExtent(float coordinate) {
        extent = Math.max(extent, coordinate);
    }
}
