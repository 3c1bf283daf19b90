package com.belvovio.viewer.internal.objectdeclarations;

/**
 * An entry that serializes to bytes. When its reference is set, the entry after it is written at
 * that reference.
 */
public interface ExtendedSerializable {
    byte[] serialize();

    ChunkReference getReference();
}
