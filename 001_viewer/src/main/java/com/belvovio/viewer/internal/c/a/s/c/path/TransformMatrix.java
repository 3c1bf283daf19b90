package com.belvovio.viewer.internal.c.a.s.c.path;

import java.awt.geom.AffineTransform;

/**
 * An affine transform that takes a multiplication order with each change: order 1 applies the
 * change after the current transform (post-multiplied), order 0 before it (pre-multiplied).
 */
public class TransformMatrix extends AffineTransform {
    public TransformMatrix() {
    }

    public TransformMatrix(float m11, float m12, float m21, float m22, float dx, float dy) {
        super(m11, m12, m21, m22, dx, dy);
    }

    public void translateOrdered(float dx, float dy, int order) {
        concatenateOrdered(AffineTransform.getTranslateInstance(dx, dy), order);
    }

    public void scaleOrdered(float sx, float sy, int order) {
        concatenateOrdered(AffineTransform.getScaleInstance(sx, sy), order);
    }

    /**
     * Rotates by angle degrees.
     */
    public void rotateOrdered(float angle, int order) {
        concatenateOrdered(AffineTransform.getRotateInstance(Math.toRadians(angle)), order);
    }

    public void concatenateMatrixOrdered(AffineTransform matrix, int order) {
        concatenateOrdered(matrix, order);
    }

    private void concatenateOrdered(AffineTransform matrix, int order) {
        if (order == 1) {
            preConcatenate(matrix);
        } else {
            concatenate(matrix);
        }
    }
}
