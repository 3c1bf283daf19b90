package com.belvovio.viewer.internal.visio;

/**
 * Reads the pointers of the binary document stream and makes the chunks they lead to.
 * A chunk that holds pointers starts with the offset of its pointer list (int32); the list is an
 * int32 count, four reserved bytes, then the pointers one after another.
 */
class ChunkFactory {
    private final int version;

    ChunkFactory(int version) {
        this.version = version;
    }

    RecordHeader createChunk(byte[] data, int offset, int version) throws Exception {
        return new ShapeTypeRecord(data, offset);
    }

    /**
     * A stream chunk becomes a string stream; a chunk that is neither a pointer list, a leaf nor
     * a stream is kept as unknown.
     */
    ShapeNode createNode(RecordHeader header, byte[] stream) throws Exception {
        if (header.isStream()) {
            return new StringStreamRecord(header, stream);
        }
        if (!header.isCompound() && !header.isLeaf()) {
            return new UnknownStream(header, stream);
        }
        return new ShapeNode(header, stream);
    }

    void readChildren(ShapeNode node, byte[] stream) throws Exception {
        byte[] data = node.getContent().getBytes();
        if (data.length < 4) {
            return;
        }
        int pos = BytesReader.readInt32(data, 0);
        int count = BytesReader.readInt32(data, pos);
        pos += 8;
        for (int i = 0; i < count; i++) {
            RecordHeader child = createChunk(data, pos, version);
            pos += child.getKind();
            node.getChildren().add(child.read(stream, this));
        }
    }
}
