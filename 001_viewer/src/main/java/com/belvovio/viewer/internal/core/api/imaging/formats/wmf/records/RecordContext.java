package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

/**
 * The header of the record being read: its size in 16-bit words, the 6-byte header included, and
 * its function code (the high byte of which is the word count of the fixed parameters).
 */
public class RecordContext {
    private final long size;
    private final int function;

    public RecordContext(long size, int function) {
        this.size = size;
        this.function = function;
    }

    public long getSize() {
        return size;
    }

    public int getFunction() {
        return function;
    }
}
