package com.belvovio.viewer.internal.c.a.pd.internal.ms.System;

/**
 * Byte array to text as .NET BitConverter.ToString: upper-case hex pairs joined by '-'.
 */
public final class BitConverter2 {
    private BitConverter2() {
    }

    public static String toString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) {
                sb.append('-');
            }
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
