/*
 * Holds one image part's name, bounds and bytes. The getters return the stored references, so the
 * byte array is shared with whoever passed it in or reads it.
 */
package com.belvovio.viewer.internal.xps;

import com.belvovio.viewer.internal.imaging.render2.RasterBounds;

/**
 * An image part of the package: its part name, size and bytes.
 */
public class CachedImage {
    private final String source;
    private final RasterBounds bounds;
    private final byte[] data;

    public CachedImage(String source, RasterBounds bounds, byte[] data) {
        this.source = source;
        this.bounds = bounds;
        this.data = data;
    }

    public String getSource() {
        return source;
    }

    public RasterBounds getBounds() {
        return bounds;
    }

    public byte[] getData() {
        return data;
    }
}
