package com.belvovio.viewer.internal.c.a.s.c.emfrecords;

import com.belvovio.viewer.internal.c.a.s.c.path.TransformMatrix;

/**
 * The six elements of an EMF+ transform matrix: m11, m12, m21, m22, dx, dy.
 */
public final class MatrixData {
    private final float[] elements;

    public MatrixData(float m11, float m12, float m21, float m22, float dx, float dy) {
        elements = new float[] { m11, m12, m21, m22, dx, dy };
    }

    public TransformMatrix toMatrix() {
        return new TransformMatrix(elements[0], elements[1], elements[2], elements[3], elements[4], elements[5]);
    }
}
