package com.belvovio.viewer.internal.core.base.system.platform.lang.convert;

import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;

import java.util.regex.Pattern;

/**
 * XPath number conversions.
 */
public final class ValueConverter {
    private static final Pattern NUMBER = Pattern.compile("-?([0-9]+(\\.[0-9]*)?|\\.[0-9]+)");

    private ValueConverter() {
    }

    /**
     * A decimal number with optional minus sign between optional whitespace; anything else is
     * NaN.
     */
    public static double toDouble(String s) {
        String t = s.strip();
        return NUMBER.matcher(t).matches() ? Double.parseDouble(t) : Double.NaN;
    }

    /**
     * The number of a value: numbers as they are, true 1 and false 0, strings parsed, node sets by
     * their first node's string value (NaN when empty).
     */
    public static double toDouble(Object value) {
        if (value instanceof Number)
            return ((Number) value).doubleValue();
        if (value instanceof Boolean)
            return (Boolean) value ? 1.0 : 0.0;
        if (value instanceof NodeNavigator)
            return toDouble(((NodeNavigator) value).getValue());
        if (value instanceof NodeSetIterator) {
            NodeSetIterator it = (NodeSetIterator) value;
            return it.moveNext() ? toDouble(it.current().getValue()) : Double.NaN;
        }
        return toDouble(String.valueOf(value));
    }

    /**
     * The closest integer, halves rounded up; NaN, infinities and zeros stay as they are, and
     * values from -0.5 up to 0 give -0.
     */
    public static double round(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value) || value == 0.0)
            return value;
        if (value < 0 && value >= -0.5)
            return -0.0;
        return Math.floor(value + 0.5);
    }
}
