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

    /**
     * Rotates by angle degrees about the point, before the current transform.
     */
    public void rotateAround(float angle, com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2 point) {
        translate(point.getX(), point.getY());
        rotate(Math.toRadians(angle));
        translate(-point.getX(), -point.getY());
    }

    /**
     * Applies the other matrix before the current transform.
     */
    public void multiply(AffineTransform matrix) {
        concatenate(matrix);
    }

    /**
     * The elements M11, M12, M21, M22, OffsetX, OffsetY.
     */
    public float[] getElements() {
        return new float[] {(float) getScaleX(), (float) getShearY(), (float) getShearX(), (float) getScaleY(),
                (float) getTranslateX(), (float) getTranslateY()};
    }

    public void reset() {
        setToIdentity();
    }

    private void concatenateOrdered(AffineTransform matrix, int order) {
        if (order == 1) {
            preConcatenate(matrix);
        } else {
            concatenate(matrix);
        }
    }
}
