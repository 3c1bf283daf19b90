package com.belvovio.viewer.internal.drawing5;

import com.belvovio.viewer.internal.drawing6.FloatPoint;
import com.belvovio.viewer.internal.drawing6.RectF;

import java.awt.geom.AffineTransform;

/**
 * A 3×2 affine matrix (M11, M12, M21, M22, OffsetX, OffsetY); a point (x,y) maps to
 * (x·M11 + y·M21 + OffsetX, x·M12 + y·M22 + OffsetY). Order 0 prepends an operation, order 1
 * appends it.
 */
public class Matrix2 {
    public static final int APPEND = 1;

    private float m11;
    private float m12;
    private float m21;
    private float m22;
    private float dx;
    private float dy;

    public Matrix2() {
        this(1f, 0f, 0f, 1f, 0f, 0f);
    }

    public Matrix2(float m11, float m12, float m21, float m22, float dx, float dy) {
        this.m11 = m11;
        this.m12 = m12;
        this.m21 = m21;
        this.m22 = m22;
        this.dx = dx;
        this.dy = dy;
    }

    /**
     * The matrix that maps the rectangle's top-left, top-right and bottom-left corners onto the
     * three points.
     */
    public Matrix2(RectF rect, FloatPoint[] points) {
        float sx = (points[1].getX() - points[0].getX()) / rect.getWidth();
        float sy = (points[1].getY() - points[0].getY()) / rect.getWidth();
        float tx = (points[2].getX() - points[0].getX()) / rect.getHeight();
        float ty = (points[2].getY() - points[0].getY()) / rect.getHeight();
        this.m11 = sx;
        this.m12 = sy;
        this.m21 = tx;
        this.m22 = ty;
        this.dx = points[0].getX() - rect.getX() * sx - rect.getY() * tx;
        this.dy = points[0].getY() - rect.getX() * sy - rect.getY() * ty;
    }

    /**
     * The matrix of an affine transform; null gives null.
     */
    public static Matrix2 wrap(AffineTransform t) {
        return t == null ? null : new Matrix2((float) t.getScaleX(), (float) t.getShearY(), (float) t.getShearX(),
                (float) t.getScaleY(), (float) t.getTranslateX(), (float) t.getTranslateY());
    }

    public float getM11() {
        return m11;
    }

    public float getM12() {
        return m12;
    }

    public float getM21() {
        return m21;
    }

    public float getM22() {
        return m22;
    }

    public float getOffsetX() {
        return dx;
    }

    public float getOffsetY() {
        return dy;
    }

    public Matrix2 copy() {
        return new Matrix2(m11, m12, m21, m22, dx, dy);
    }

    public void translate(float x, float y, int order) {
        multiplyBy(new Matrix2(1f, 0f, 0f, 1f, x, y), order);
    }

    public void scale(float sx, float sy, int order) {
        multiplyBy(new Matrix2(sx, 0f, 0f, sy, 0f, 0f), order);
    }

    /**
     * Rotates by the angle in degrees.
     */
    public void rotate(float degrees, int order) {
        double r = Math.toRadians(degrees);
        float cos = (float) Math.cos(r);
        float sin = (float) Math.sin(r);
        multiplyBy(new Matrix2(cos, sin, -sin, cos, 0f, 0f), order);
    }

    /**
     * Maps each point of the array in place.
     */
    public void transformPoints(FloatPoint[] points) {
        for (int i = 0; i < points.length; i++) {
            float x = points[i].getX();
            float y = points[i].getY();
            points[i] = new FloatPoint(x * m11 + y * m21 + dx, x * m12 + y * m22 + dy);
        }
    }

    public AffineTransform toAffineTransform() {
        return new AffineTransform(m11, m12, m21, m22, dx, dy);
    }

    private void multiplyBy(Matrix2 m, int order) {
        Matrix2 a = order == APPEND ? this.copy() : m;
        Matrix2 b = order == APPEND ? m : this.copy();
        m11 = a.m11 * b.m11 + a.m12 * b.m21;
        m12 = a.m11 * b.m12 + a.m12 * b.m22;
        m21 = a.m21 * b.m11 + a.m22 * b.m21;
        m22 = a.m21 * b.m12 + a.m22 * b.m22;
        dx = a.dx * b.m11 + a.dy * b.m21 + b.dx;
        dy = a.dx * b.m12 + a.dy * b.m22 + b.dy;
    }

    /**
     * Multiplies this matrix by the other (the other's operation applied after this one's).
     */
    public void append(Matrix2 other) {
        multiply(other, APPEND);
    }

    /**
     * Applies a translation before the current transform.
     */
    public void translate14(float x, float y) {
        translate(x, y, 0);
    }

    public boolean isIdentity() {
        return m11 == 1f && m12 == 0f && m21 == 0f && m22 == 1f && dx == 0f && dy == 0f;
    }

    /**
     * True for the identity matrix (the one that changes nothing).
     */
    public boolean isValid() {
        return isIdentity();
    }

    public com.belvovio.viewer.internal.foundation.drawing.DrMatrix toDrMatrix() {
        return new com.belvovio.viewer.internal.foundation.drawing.DrMatrix(m11, m12, m21, m22, dx, dy);
    }

    /**
     * Multiplies in place; order 1 appends the other matrix, 0 prepends it.
     */
    public void multiply(Matrix2 other, int order) {
        multiplyBy(other, order);
    }
    /**
     * The point mapped by this matrix (a new point).
     */
    public com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2 transformPoint(com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2 p) {
        return new com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2(p.getX() * m11 + p.getY() * m21 + dx, p.getX() * m12 + p.getY() * m22 + dy);
    }

    /**
     * Same as {@link #translate(float, float, int)}.
     */
    public void translateOrdered(float x, float y, int order) {
        translate(x, y, order);
    }

    /**
     * Multiplies in place with the other matrix's operation applied first (order 0).
     */
    public void multiply(Matrix2 other) {
        multiplyBy(other, 0);
    }

    /**
     * Translates before the current transform.
     */
    public void translate(float x, float y) {
        translate(x, y, 0);
    }

    /**
     * Scales before the current transform.
     */
    public void scale(float sx, float sy) {
        scale(sx, sy, 0);
    }

    /**
     * Rotates by the angle in degrees, before the current transform.
     */
    public void rotate(float degrees) {
        rotate(degrees, 0);
    }

    /**
     * Rotates by the angle in degrees about the point, before the current transform.
     */
    public void rotateAround(float degrees, com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2 point) {
        translate(point.getX(), point.getY());
        rotate(degrees);
        translate(-point.getX(), -point.getY());
    }
}
