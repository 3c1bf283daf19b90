package com.belvovio.viewer.internal.emf.codec;

/**
 * Little-endian reads from a byte array, as metafiles store their numbers.
 */
public final class DataReader {
    private DataReader() {
    }

    public static short readShort(byte[] data, int offset) {
        return (short) ((data[offset] & 0xff) | (data[offset + 1] << 8));
    }

    public static int readUnsignedShort(byte[] data, int offset) {
        return readShort(data, offset) & 0xffff;
    }

    public static int readInt(byte[] data, int offset) {
        return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8 | (data[offset + 2] & 0xff) << 16
                | data[offset + 3] << 24;
    }
}
