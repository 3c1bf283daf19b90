package com.belvovio.viewer.internal.drawing.records3;

import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

/**
 * Record sizes in bytes.
 */
public final class RecordLengthUtil {
    private RecordLengthUtil() {
    }

    /**
     * The size of the whole record, header included, in bytes.
     */
    public static long byteLength(TimedRecord header) {
        return header.getTimestamp() * 2;
    }
}
