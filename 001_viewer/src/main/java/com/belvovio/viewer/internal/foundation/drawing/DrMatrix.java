package com.belvovio.viewer.internal.foundation.drawing;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.drawing5.Matrix2;

/**
 * The transform of an APS node, with its elements named a, b, c, d (M11, M12, M21, M22) and the
 * offsets.
 */
public class DrMatrix extends Matrix2 {
    public DrMatrix() {
        super();
    }

    public DrMatrix(float a, float b, float c, float d, float offsetX, float offsetY) {
        super(a, b, c, d, offsetX, offsetY);
    }

    public float getA() {
        return getM11();
    }

    public float getB() {
        return getM12();
    }

    public float getC() {
        return getM21();
    }

    public float getD() {
        return getM22();
    }

    /**
     * Translates, before the current transform (order 0) or after it (order 1).
     */
    public void translateWithOrder(float x, float y, int order) {
        translate(x, y, order);
    }
    /**
     * Same as {@link #transformPoint}.
     */
    public PointF2 transform(PointF2 point) {
        return transformPoint(point);
    }
}
