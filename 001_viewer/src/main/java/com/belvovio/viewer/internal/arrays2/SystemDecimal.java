/*
 * Wraps a BigDecimal and hands it out unchanged, as a double that may be rounded, or as plain text
 * without an exponent.
 */
package com.belvovio.viewer.internal.arrays2;

import java.math.BigDecimal;

/**
 * An exact decimal number.
 */
public final class SystemDecimal {
    private final BigDecimal value;

    public SystemDecimal(BigDecimal value) {
        this.value = value;
    }

    public BigDecimal toBigDecimal() {
        return value;
    }

    public double toDouble() {
        return value.doubleValue();
    }

    @Override
    public String toString() {
        // Plain text never uses an exponent, e.g. a value of 1E+3 prints as "1000".
        return value.toPlainString();
    }
}
