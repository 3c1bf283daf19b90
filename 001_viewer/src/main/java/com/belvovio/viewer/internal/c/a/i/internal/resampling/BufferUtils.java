package com.belvovio.viewer.internal.c.a.i.internal.resampling;

import com.belvovio.viewer.internal.c.a.i.internal.buffer.ByteBuffer2;

public final class BufferUtils {
    private BufferUtils() {
    }

    /**
     * The array behind holder[0], so writes to it reach the buffer; null when the buffer has no
     * array, and the caller then goes through the buffer itself.
     */
    public static byte[] extractByteArray(ByteBuffer2[] holder) {
        return holder[0].array();
    }
}
