/*
 * Immutable holder of a document's header: its raw bytes, the file size and four chunk references.
 * The constructor stores the values as given and the getters return them unchanged.
 */
package com.belvovio.viewer.internal.objectdeclarations;

/**
 * The header of a fixed-size document: its bytes (written at offset 0), the file size and the
 * references to the entry table, trailer, optional block and body block.
 */
public class DocumentHeader {
    private final long fileSize;
    /**
     * getBytes returns this same array, not a copy, so a caller's changes to it show in later
     * calls.
     */
    private final byte[] bytes;
    private final ChunkReference entriesReference;
    private final ChunkReference trailerReference;
    /**
     * A ChunkReference reports isUnset when it has no pointer and isEmpty when its length is zero.
     * Callers use these to tell an absent block from an empty one.
     */
    private final ChunkReference optionalBlockReference;
    private final ChunkReference bodyBlockReference;

    public DocumentHeader(long fileSize, byte[] bytes, ChunkReference entriesReference, ChunkReference trailerReference,
            ChunkReference optionalBlockReference, ChunkReference bodyBlockReference) {
        this.fileSize = fileSize;
        this.bytes = bytes;
        this.entriesReference = entriesReference;
        this.trailerReference = trailerReference;
        this.optionalBlockReference = optionalBlockReference;
        this.bodyBlockReference = bodyBlockReference;
    }

    public long getFileSize() {
        return fileSize;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public ChunkReference getEntriesReference() {
        return entriesReference;
    }

    public ChunkReference getTrailerReference() {
        return trailerReference;
    }

    public ChunkReference getOptionalBlockReference() {
        return optionalBlockReference;
    }

    public ChunkReference getBodyBlockReference() {
        return bodyBlockReference;
    }
}
