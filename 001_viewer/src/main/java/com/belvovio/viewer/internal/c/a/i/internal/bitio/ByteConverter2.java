/*
 * Small byte helpers: clamping an int into 0..255, copying four bytes, and reading or writing a
 * 32-bit int high byte first.
 */
package com.belvovio.viewer.internal.c.a.i.internal.bitio;

public final class ByteConverter2 {
    private ByteConverter2() {
    }

    /**
     * Clamps value to 0..255.
     */
    public static byte saturateToByte(int value) {
        // An input of 300 gives 255, which is stored as byte -1; an input of -5 gives 0.
        return (byte) Math.max(0, Math.min(255, value));
    }

    public static void copy4Bytes(byte[] target, byte[] source) {
        System.arraycopy(source, 0, target, 0, 4);
    }

    public static void copy4Bytes(byte[] target, byte[] source, int targetOffset, int sourceOffset) {
        System.arraycopy(source, sourceOffset, target, targetOffset, 4);
    }

    public static int readInt32BigEndian(byte[] bytes) {
        // Masking with 0xff stops sign extension, so bytes 00 00 01 00 read as 256.
        return (bytes[0] & 0xff) << 24 | (bytes[1] & 0xff) << 16 | (bytes[2] & 0xff) << 8 | (bytes[3] & 0xff);
    }

    public static void writeInt32BigEndian(byte[] bytes, int value) {
        bytes[0] = (byte) (value >>> 24);
        bytes[1] = (byte) (value >>> 16);
        bytes[2] = (byte) (value >>> 8);
        bytes[3] = (byte) value;
    }
}
