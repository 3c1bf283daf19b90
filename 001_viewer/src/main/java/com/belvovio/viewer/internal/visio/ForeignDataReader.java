package com.belvovio.viewer.internal.visio;

/**
 * Reads the data of a foreign object (a picture or embedded object) from its binary chunk: the
 * chunk's bytes are the object's bytes.
 */
class ForeignDataReader extends ChunkLoader {
    private final ForeignData data;
    private final ChunkReader chunk;

    /**
     * records, the other records of the shape, hold nothing more of the object.
     */
    ForeignDataReader(ForeignData data, ChunkReader chunk, ItemCollection records) {
        super(data.getNode());
        this.data = data;
        this.chunk = chunk;
    }

    @Override
    protected void process() {
        data.setValue(chunk.getData());
    }
}
