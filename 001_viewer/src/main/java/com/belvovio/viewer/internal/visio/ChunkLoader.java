package com.belvovio.viewer.internal.visio;

/**
 * Base of the readers that fill a part of the model (below owner) from the records of binary
 * chunks; load runs the reader.
 */
abstract class ChunkLoader {
    private final NamedNode owner;

    ChunkLoader(NamedNode owner) {
        this.owner = owner;
    }

    protected abstract void readChunks() throws Exception;

    void load() throws Exception {
        readChunks();
    }
}
