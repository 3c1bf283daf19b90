package com.belvovio.viewer.internal.c.a.s.c.emfrecords;

/**
 * An EMF+ record: its type and its 16-bit flags. Bit 13 of the flags marks a transform that is
 * post-multiplied.
 */
public class RecordHeader {
    private static final int POST_MULTIPLIED = 0x2000;

    private final int type;
    protected final int flags;

    public RecordHeader(int type, int flags) {
        this.type = type;
        this.flags = flags;
    }

    public int getType() {
        return type;
    }

    public boolean isPostMultiplied() {
        return (flags & POST_MULTIPLIED) != 0;
    }
}
