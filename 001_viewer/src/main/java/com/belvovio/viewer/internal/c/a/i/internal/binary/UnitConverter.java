package com.belvovio.viewer.internal.c.a.i.internal.binary;

/**
 * Length unit conversions; a point is 1/72 inch.
 */
public final class UnitConverter {
    private UnitConverter() {
    }

    public static double millimetersToPoints(double millimeters) {
        return millimeters * 72.0 / 25.4;
    }
}
