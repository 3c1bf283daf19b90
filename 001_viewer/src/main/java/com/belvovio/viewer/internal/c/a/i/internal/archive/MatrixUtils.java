package com.belvovio.viewer.internal.c.a.i.internal.archive;

import com.belvovio.viewer.internal.drawing5.Matrix2;

/**
 * Matrix conversions.
 */
public final class MatrixUtils {
    private MatrixUtils() {
    }

    /**
     * A separate matrix with the same elements, free for the caller to change.
     */
    public static Matrix2 toMatrixR(Matrix2 matrix) {
        return matrix.copy();
    }
}
