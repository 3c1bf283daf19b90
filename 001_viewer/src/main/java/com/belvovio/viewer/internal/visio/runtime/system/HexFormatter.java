package com.belvovio.viewer.internal.visio.runtime.system;

/**
 * A byte of a binary drawing as the text of its unsigned value, e.g. 0xFF gives "255".
 */
public final class HexFormatter {
    private HexFormatter() {
    }

    public static String format(byte value) {
        return Integer.toString(value & 255);
    }

    public static String fromByte(byte value) {
        return format(value);
    }
}
