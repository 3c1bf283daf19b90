package com.belvovio.viewer.internal.visio;

/**
 * The records read from a chunk.
 */
class ItemCollection extends Collection {
    /**
     * The first record of the type (the count of its chunk pointer), or null.
     */
    ChunkReader findByType(int type) {
        for (Object item : getList()) {
            ChunkReader record = (ChunkReader) item;
            if (record.getHeader() != null && record.getHeader().getCount() == type) {
                return record;
            }
        }
        return null;
    }
}
