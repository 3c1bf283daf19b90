package com.belvovio.viewer.internal.c.a.s.c.emfrecords;

/**
 * The EMF+ record that sets the world transform to its matrix.
 */
public class MatrixRecord extends RecordHeader {
    private final MatrixData matrixData;

    public MatrixRecord(int flags, MatrixData matrixData) {
        this(0x402A, flags, matrixData);
    }

    protected MatrixRecord(int type, int flags, MatrixData matrixData) {
        super(type, flags);
        this.matrixData = matrixData;
    }

    public MatrixData getMatrixData() {
        return matrixData;
    }
}
