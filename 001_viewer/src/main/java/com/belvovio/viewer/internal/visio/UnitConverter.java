/*
 * Static helpers that scale stored integers to doubles and back using constants from
 * ExcelConstants.
 */
package com.belvovio.viewer.internal.visio;

class UnitConverter {
    static double toScaledValue(int value) {
        return value / ExcelConstants.scaledValueDivisor;
    }

    static double toScaledDouble(int value) {
        return ((double) value / ExcelConstants.angleUnitsPerDegree);
    }

    static int toScaledInt(double value) {
        // The cast truncates toward zero, dropping any fraction.
        return (int) (value * ExcelConstants.angleUnitsPerDegree);
    }
}
