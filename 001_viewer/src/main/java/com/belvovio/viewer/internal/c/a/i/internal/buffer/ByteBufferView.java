/*
 * Copies bytes one at a time, front to back, between arrays and ByteBuffer2 instances, using long
 * offsets and counts.
 */
package com.belvovio.viewer.internal.c.a.i.internal.buffer;

/**
 * Copies runs of bytes between buffers and arrays.
 */
public final class ByteBufferView {
    private ByteBufferView() {
    }

    public static void copyFromArray(byte[] source, long sourceOffset, ByteBuffer2 target, long targetOffset, long count) {
        // A count of zero or less copies nothing. Array positions are cast to int, so array
        // offsets must fit in an int.
        for (long i = 0; i < count; i++) {
            target.setByte(targetOffset + i, source[(int) (sourceOffset + i)]);
        }
    }

    public static void copyToArray(ByteBuffer2 source, long sourceOffset, byte[] target, long targetOffset, long count) {
        for (long i = 0; i < count; i++) {
            target[(int) (targetOffset + i)] = source.getByte(sourceOffset + i);
        }
    }

    public static void copyBytes(ByteBuffer2 source, long sourceOffset, ByteBuffer2 target, long targetOffset, long count) {
        for (long i = 0; i < count; i++) {
            target.setByte(targetOffset + i, source.getByte(sourceOffset + i));
        }
    }
}
