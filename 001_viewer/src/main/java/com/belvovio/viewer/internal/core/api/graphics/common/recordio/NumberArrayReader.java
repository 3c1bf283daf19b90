/*
 * Static helpers that read values in order through a BinaryReader, one call per element, into a
 * new array.
 */
package com.belvovio.viewer.internal.core.api.graphics.common.recordio;

import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * Reads arrays of 16-bit values of a record body.
 */
public final class NumberArrayReader {
    private NumberArrayReader() {
    }

    /**
     * Unsigned values go into ints, so 0xFFFF gives 65535. A count of zero reads nothing, and a
     * negative count throws NegativeArraySizeException before any read.
     */
    public static int[] readUInt16Array(int count, BinaryReader reader) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = reader.readUInt16();
        }
        return values;
    }

    public static short[] readInt16Array(int count, BinaryReader reader) {
        short[] values = new short[count];
        for (int i = 0; i < count; i++) {
            values[i] = reader.readInt16();
        }
        return values;
    }
}
