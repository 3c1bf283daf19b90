package com.belvovio.viewer.internal.c.a.pd.internal.fonts4;

import com.belvovio.viewer.internal.drawing5.Matrix2;

/**
 * Matrices handed between the document model and the device: each side gets its own copy.
 */
public final class GeometryConverter {
    private GeometryConverter() {
    }

    /**
     * A device matrix from a model matrix, null for null.
     */
    public static Matrix2 formatMatrix(Matrix2 matrix) {
        return matrix == null ? null : matrix.copy();
    }

    /**
     * A path-building matrix from a model matrix, null for null.
     */
    public static Matrix2 toInternalMatrix(Matrix2 matrix) {
        return formatMatrix(matrix);
    }
}
