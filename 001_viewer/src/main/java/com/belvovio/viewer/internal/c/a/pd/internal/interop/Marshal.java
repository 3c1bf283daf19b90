package com.belvovio.viewer.internal.c.a.pd.internal.interop;

/**
 * Copies between managed arrays and pixel buffers (the .NET Marshal.Copy calls).
 */
public final class Marshal {
    private Marshal() {
    }

    public static void copyBytesFromMemory(byte[] source, byte[] destination, int offset, int length) {
        System.arraycopy(source, 0, destination, offset, length);
    }

    public static void copyBytesToMemory(byte[] source, int offset, byte[] destination, int length) {
        System.arraycopy(source, offset, destination, 0, length);
    }
}
