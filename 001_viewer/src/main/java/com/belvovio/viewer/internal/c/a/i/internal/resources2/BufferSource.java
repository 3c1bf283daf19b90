package com.belvovio.viewer.internal.c.a.i.internal.resources2;

/**
 * A 16-byte identifier (GUID layout: a little-endian int, two little-endian shorts, then 8 bytes
 * in order).
 */
public class BufferSource {
    private final byte[] bytes;

    public BufferSource(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /**
     * Format "D": 32 lower-case hex digits in groups 8-4-4-4-12.
     */
    public String format(String format) {
        if (!"D".equals(format)) {
            throw new IllegalArgumentException("Unsupported format: " + format);
        }
        int[] order = {3, 2, 1, 0, -1, 5, 4, -1, 7, 6, -1, 8, 9, -1, 10, 11, 12, 13, 14, 15};
        StringBuilder sb = new StringBuilder(36);
        for (int index : order) {
            if (index < 0) {
                sb.append('-');
            } else {
                sb.append(String.format("%02x", bytes[index] & 0xFF));
            }
        }
        return sb.toString();
    }
}
