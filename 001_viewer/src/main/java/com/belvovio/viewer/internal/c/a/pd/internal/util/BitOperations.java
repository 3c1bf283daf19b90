package com.belvovio.viewer.internal.c.a.pd.internal.util;

/**
 * Byte-order swaps of 16- and 32-bit values.
 */
public final class BitOperations {
    private BitOperations() {
    }

    /**
     * Swaps the two low bytes; the result is sign-extended from 16 bits.
     */
    public static int swapShortBytes(int value) {
        return Short.reverseBytes((short) value);
    }

    /**
     * Reverses the four low bytes of an unsigned 32-bit value.
     */
    public static long reverseBytes(long value) {
        return Integer.reverseBytes((int) value) & 0xffffffffL;
    }
}
