package com.belvovio.viewer.internal.visio;

import java.util.Arrays;

/**
 * The bytes of a chunk: a range of the document stream.
 */
class BlobBase {
    private final byte[] source;
    private final int offset;
    private final int size;

    BlobBase(byte[] source, int offset, int size) {
        this.source = source;
        this.offset = offset;
        this.size = size;
    }

    byte[] getBytes() {
        return Arrays.copyOfRange(source, offset, offset + size);
    }

    /**
     * Up to count bytes of the stream that follow these.
     */
    byte[] getFollowing(int count) {
        int start = Math.min(offset + size, source.length);
        return Arrays.copyOfRange(source, start, Math.min(start + count, source.length));
    }
}
