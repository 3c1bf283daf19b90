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

    /**
     * A record cut out of another record's bytes; it has no pointer of its own.
     */
    ChunkReader(byte[] data) {
        this.data = data;
        this.header = null;
    }

    RecordHeader getHeader() {
        return header;
    }

    byte[] getData() {
        return data;
    }
}
