/*
 * A mutable float point with value equality: copy returns a new instance, while copyTo and assign
 * write this point's coordinates into an existing one. The static shapes give points at the
 * origin. equals and hashCode both read the two coordinates.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.graphics6;

/**
 * A mutable point with float coordinates.
 */
public class PointF2 {
    /**
     * A single shared instance; any caller's setX or setY on it changes it for every user, whereas
     * getEmpty hands out a fresh point each call.
     */
    public static final PointF2 EMPTY = new PointF2(0f, 0f);

    private float x;
    private float y;

    public PointF2() {
    }

    public PointF2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static PointF2 getEmpty() {
        return new PointF2(0f, 0f);
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * The new point is independent, so changing it leaves this one unchanged.
     */
    public PointF2 copy() {
        return new PointF2(x, y);
    }

    /**
     * Writes this point's coordinates into the target.
     */
    public void copyTo(PointF2 target) {
        target.x = x;
        target.y = y;
    }

    /**
     * Same as {@link #copyTo(PointF2)}.
     */
    public void assign(PointF2 target) {
        copyTo(target);
    }

    /**
     * Compares coordinates with ==, so both x and y must match exactly.
     */
    public static boolean isEqual(PointF2 a, PointF2 b) {
        return a.x == b.x && a.y == b.y;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PointF2 && isEqual(this, (PointF2) other);
    }

    @Override
    public int hashCode() {
        // Combines the two coordinates' float hashes: x's hash times 31, plus y's hash.
        return Float.hashCode(x) * 31 + Float.hashCode(y);
    }

    /**
     * Points that start a shape.
     */
    public static final class ShapingMode {
        private ShapingMode() {
        }

        /**
         * A new point at (0, 0).
         */
        public static PointF2 origin() {
            return new PointF2(0f, 0f);
        }
    }
}
