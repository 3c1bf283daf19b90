package com.belvovio.viewer.internal.memory2;

import com.belvovio.viewer.internal.c.a.i.internal.buffer.ByteBuffer2;

import java.nio.ByteBuffer;

/**
 * Hands out the zero-filled buffers that decoded images are stored in.
 */
public class MemoryManager {
    public ByteBuffer2 allocate(int size) {
        return new ByteBuffer2(ByteBuffer.allocate(size));
    }
}
