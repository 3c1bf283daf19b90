package com.belvovio.viewer.internal.visio;

/**
 * Base of the readers that fill a part of the model (below owner) from the records of binary
 * chunks, or from one chunk node; load runs the reader's steps in order (initialize, then the
 * records, then the chunks). A reader overrides the steps it needs.
 */
abstract class ChunkLoader {
    private final NamedNode owner;
    private final ShapeNode node;

    ChunkLoader(NamedNode owner) {
        this(owner, null);
    }

    ChunkLoader(NamedNode owner, ShapeNode node) {
        this.owner = owner;
        this.node = node;
    }

    /**
     * The chunk the reader reads, or null for a reader of records.
     */
    ShapeNode getNode() {
        return node;
    }

    protected void initialize() throws Exception {
    }

    protected void processRecords() throws Exception {
    }

    protected void readChunks() throws Exception {
    }

    protected void loadChunks() throws Exception {
    }

    protected void parse() throws Exception {
    }

    protected void process() throws Exception {
    }

    void load() throws Exception {
        initialize();
        processRecords();
        readChunks();
        loadChunks();
        parse();
        process();
    }
}
