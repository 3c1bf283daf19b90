package com.belvovio.viewer.internal.visio;

/**
 * A record of a binary chunk: its bytes as read (and decompressed) from the document stream.
 */
class ChunkReader {
    private final byte[] data;
    private final RecordHeader header;

    ChunkReader(ShapeNode node) {
        this.data = node.getContent().getBytes();
        this.header = node.getHeader();
    }

    RecordHeader getHeader() {
        return header;
    }

    byte[] getData() {
        return data;
    }
}
