package com.belvovio.viewer.internal.visio;

/**
 * The pointer to a chunk of the binary document stream: the chunk's type (kept as the count),
 * a second type word, where the chunk lies (offset and size) and its format flags. The flags tell
 * whether the chunk holds further pointers, a leaf, a stream, and whether it is compressed.
 */
abstract class RecordHeader {
    private int count;
    private int type;
    private int offset;
    private int size;
    private short flags;

    int getCount() {
        return count;
    }

    void setCount(int count) {
        this.count = count;
    }

    int getType() {
        return type;
    }

    void setType(int type) {
        this.type = type;
    }

    /**
     * The second word read as the chunk's id among the chunks of its kind.
     */
    int getId() {
        return type;
    }

    /**
     * The id, read as the position of a row among the rows of its section.
     */
    int getIndex() {
        return type;
    }

    int getOffset() {
        return offset;
    }

    void setOffset(int offset) {
        this.offset = offset;
    }

    int getSize() {
        return size;
    }

    void setSize(int size) {
        this.size = size;
    }

    short getFlags() {
        return flags;
    }

    void setFlags(short flags) {
        this.flags = flags;
    }

    /**
     * True when flag bit value 1 is set: the chunk is followed in the document stream by a trailer that
     * continues its data.
     */
    boolean hasTrailer() {
        return (flags & 1) != 0;
    }

    /** True when the chunk holds a list of pointers to further chunks. */
    abstract boolean isCompound();

    abstract boolean isLeaf();

    abstract boolean isStream();

    /** True when the chunk's bytes are compressed. */
    abstract boolean isEmpty();

    /** The length of the pointer in bytes. */
    abstract int getKind();

    /**
     * Builds the chunk this pointer leads to from the document stream, with its children when it
     * holds pointers.
     */
    ShapeNode read(byte[] stream, ChunkFactory factory) throws Exception {
        ShapeNode node = factory.createNode(this, stream);
        if (isCompound()) {
            factory.readChildren(node, stream);
        }
        return node;
    }
}
