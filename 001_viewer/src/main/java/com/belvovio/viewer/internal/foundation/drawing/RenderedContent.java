package com.belvovio.viewer.internal.foundation.drawing;

import com.belvovio.viewer.internal.drawing5.Matrix2;

/**
 * A fill with an encoded image (PNG or JPEG bytes), tiled by a mode (0 tile, 1 flip X, 2 flip Y,
 * 3 flip both, 4 none) and placed by a matrix.
 */
public class RenderedContent extends Brush2 {
    private final byte[] data;
    private final int tileMode;
    private Matrix2 matrix = new Matrix2();

    public RenderedContent(byte[] data, int tileMode) {
        this.data = data;
        this.tileMode = tileMode;
    }

    public byte[] getData() {
        return data;
    }

    public int getTileMode() {
        return tileMode;
    }

    public void setMatrix(Matrix2 matrix) {
        this.matrix = matrix;
    }

    /**
     * The live matrix placing the image.
     */
    public Matrix2 getTileMatrix() {
        return matrix;
    }
}
