/*
 * Replaces the record in slot 0 with a new BinaryRecord built from it, reading no bytes from the
 * stream and always returning true.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;

public class WmfDibRecordWrapper extends RecordReader {
    @Override
    public boolean tryRead(BinaryRecord[] wrapper, AsyncStream stream) {
        wrapper[0] = new BinaryRecord(wrapper[0]);
        return true;
    }
}
