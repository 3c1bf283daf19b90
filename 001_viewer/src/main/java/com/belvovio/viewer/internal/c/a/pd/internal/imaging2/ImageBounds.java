package com.belvovio.viewer.internal.c.a.pd.internal.imaging2;

/**
 * The kind of an image resource: its format code (see {@link TextShaperFactory#getImageType}).
 */
public final class ImageBounds {
    private final int format;

    public ImageBounds(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }
}
