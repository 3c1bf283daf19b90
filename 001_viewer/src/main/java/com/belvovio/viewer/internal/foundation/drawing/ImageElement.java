package com.belvovio.viewer.internal.foundation.drawing;

import com.belvovio.viewer.internal.drawing5.Matrix2;

import java.util.Map;

/**
 * An image drawn once (no tiling) with an image-format code and free attributes.
 */
public class ImageElement extends RenderedContent {
    private int format;
    private Map<String, String> attributes;

    public ImageElement(byte[] data) {
        super(data, 4);
    }

    /**
     * Appends a transform to the placement.
     */
    public void transform(Matrix2 matrix) {
        getTileMatrix().append(matrix);
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
