package com.belvovio.viewer.internal.pdf.objects3;

/**
 * Angle conversions between the drawing's cells, which hold radians, and the matrices, which
 * rotate by degrees.
 */
public final class AngleUtil {
    private AngleUtil() {
    }

    /**
     * The angle of a cell, in radians, as the degrees a matrix rotates by.
     */
    public static double toRadians(double cellAngle) {
        return Math.toDegrees(cellAngle);
    }

    /**
     * An angle in degrees as the radians a cell holds.
     */
    public static double fromMinutes(double degrees) {
        return Math.toRadians(degrees);
    }
}
