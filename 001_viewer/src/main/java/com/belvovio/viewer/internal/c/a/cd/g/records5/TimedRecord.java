package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * The six-byte header of a metafile record: its size in 16-bit words, header included (the
 * timestamp), and its function number (the kind). The high byte of the function number is the
 * number of parameter words of the record's shortest form.
 */
public class TimedRecord {
    private final long timestamp;
    private final int kind;

    public TimedRecord(long timestamp, int kind) {
        this.timestamp = timestamp;
        this.kind = kind;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getKind() {
        return kind;
    }
}
