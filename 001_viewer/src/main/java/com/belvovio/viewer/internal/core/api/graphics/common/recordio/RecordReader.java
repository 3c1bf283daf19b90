package com.belvovio.viewer.internal.core.api.graphics.common.recordio;

import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * Reads the body of one WMF record. The stream stands just after the record's 6-byte header;
 * records[0] comes in as the plain record (size, header offset, function) and, on success, is
 * replaced by the typed record. A body a reader refuses gives false, with records[0] unchanged.
 */
public abstract class RecordReader {
    public abstract boolean tryRead(BinaryRecord[] records, AsyncStream stream);
}
