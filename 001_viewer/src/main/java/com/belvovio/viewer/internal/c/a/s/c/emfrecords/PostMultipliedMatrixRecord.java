package com.belvovio.viewer.internal.c.a.s.c.emfrecords;

/**
 * The EMF+ record that multiplies the world transform by its matrix.
 */
public final class PostMultipliedMatrixRecord extends MatrixRecord {
    public PostMultipliedMatrixRecord(int flags, MatrixData matrixData) {
        super(0x402C, flags, matrixData);
    }
}
