package com.belvovio.viewer.internal.visio;

/**
 * A record of a binary chunk: its bytes as read (and decompressed) from the document stream.
 */
class ChunkReader {
    private final byte[] data;
    private final RecordHeader header;
    private final byte[] trailer;

    ChunkReader(ShapeNode node) {
        this.data = node.getContent().getBytes();
        this.header = node.getHeader();
        this.trailer = node.getContent().getFollowing(TRAILER_SIZE);
    }

    /**
     * A record cut out of another record's bytes; it has no pointer of its own.
     */
    ChunkReader(byte[] data) {
        this.data = data;
        this.header = null;
        this.trailer = new byte[0];
    }

    /** The length of a chunk's trailer: the bytes after it in the document stream. */
    private static final int TRAILER_SIZE = 8;

    RecordHeader getHeader() {
        return header;
    }

    /**
     * The record's type: the count of its chunk pointer, -1 for a record without one.
     */
    int getType() {
        return header == null ? -1 : header.getCount();
    }

    /**
     * The trailer of a chunk whose pointer says it has one (RecordHeader.hasTrailer).
     */
    ChunkReader getTrailer() {
        return new ChunkReader(trailer);
    }

    byte[] getData() {
        return data;
    }
}
