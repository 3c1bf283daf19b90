/*
 * Static planar-geometry helpers that compute a length or an angle from two numbers through
 * msMath.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.internal.c.a.ms.System.msMath;

public class Geometry2 {

    public static double hypot(double a, double b) {
        return msMath.sqrt(a * a + b * b);
    }

    /**
     * The abs lets either argument be the larger one: (3, 5) gives sqrt(|9 - 25|) = 4.
     */
    public static double pythagoreanDifference(double a, double b) {
        return msMath.sqrt(msMath.abs(a * a - b * b));
    }

    public static double angleDegrees(double x, double y) {
        // The constant is 180 divided by pi, so the radian result of atan2 comes out in degrees.
        return msMath.atan2(x, y) * 57.29577951308232;
    }

}
