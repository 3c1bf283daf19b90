package com.belvovio.viewer.internal.visio;

/**
 * Scales of the theme and drawing-markup values: angles in 60000ths of a degree, fractions in
 * 100000ths.
 */
final class ExcelConstants {
    static final double angleUnitsPerDegree = 60000.0;
    static final double scaledValueDivisor = 100000.0;

    private ExcelConstants() {
    }
}
