package com.belvovio.viewer.internal.conversion.diagram.visio.pdf.objects;

/**
 * Tells set cell numbers from the marks of unset ones.
 */
public final class StringValue {
    private StringValue() {
    }

    /**
     * False for NaN and for -Double.MAX_VALUE, which stands for a cell with no value.
     */
    public static boolean hasValue(double value) {
        return !Double.isNaN(value) && value != -Double.MAX_VALUE;
    }
}
