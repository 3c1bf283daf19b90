package com.belvovio.viewer.internal.objectdeclarations;

/**
 * The position of a chunk in a document.
 */
public class ChunkPointer {
    private final long offset;

    public ChunkPointer(long offset) {
        this.offset = offset;
    }

    public long getOffset() {
        return offset;
    }
}
