package com.belvovio.viewer.internal.core.lib.base.imaging.deflate;

/**
 * The Adler-32 checksum of the zlib format, continued from a given value (1 for a fresh start).
 */
public final class Adler32 {
    private static final int MOD = 65521;

    private Adler32() {
    }

    public static long update(long adler, byte[] buffer, int offset, int count) {
        long a = adler & 0xffff;
        long b = (adler >>> 16) & 0xffff;
        for (int i = offset; i < offset + count; i++) {
            a = (a + (buffer[i] & 0xff)) % MOD;
            b = (b + a) % MOD;
        }
        return (b << 16) | a;
    }
}
