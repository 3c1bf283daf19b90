package com.belvovio.viewer.internal.visio;

/**
 * A record of a binary chunk: its bytes as read (and decompressed) from the document stream.
 */
class ChunkReader {
    private final byte[] data;

    ChunkReader(ShapeNode node) {
        this.data = node.getContent().getBytes();
    }

    byte[] getData() {
        return data;
    }
}
