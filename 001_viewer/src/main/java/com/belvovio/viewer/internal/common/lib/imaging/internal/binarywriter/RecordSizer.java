package com.belvovio.viewer.internal.common.lib.imaging.internal.binarywriter;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;

/**
 * Sizes of records in bytes.
 */
public final class RecordSizer {
    private RecordSizer() {
    }

    /**
     * The size of the record in bytes, its header included (the context counts 16-bit words).
     */
    public static long sizeOf(RecordContext context) {
        return context.getSize() * 2;
    }
}
