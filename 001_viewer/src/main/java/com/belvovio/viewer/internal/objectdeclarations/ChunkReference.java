package com.belvovio.viewer.internal.objectdeclarations;

/**
 * Where a chunk lies in a document: a pointer and a length. An unset reference has no pointer.
 */
public class ChunkReference {
    public static final ChunkReference UNSET = new ChunkReference(null, 0);

    private final ChunkPointer pointer;
    private final long length;

    public ChunkReference(long offset, long length) {
        this(new ChunkPointer(offset), length);
    }

    private ChunkReference(ChunkPointer pointer, long length) {
        this.pointer = pointer;
        this.length = length;
    }

    public ChunkPointer getPointer() {
        return pointer;
    }

    public boolean isUnset() {
        return pointer == null;
    }

    public boolean isEmpty() {
        return length == 0;
    }
}
