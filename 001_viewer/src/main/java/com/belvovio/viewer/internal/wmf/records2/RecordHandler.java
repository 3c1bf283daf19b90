package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * Reads a record body into a record of the handler's type and writes it back. Handlers override
 * either read/write or readRecord/writeRecord; each pair hands on to the other, so callers may use
 * either name.
 */
public abstract class RecordHandler {

    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        readRecord(record, reader, context);
    }

    public void readRecord(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        read(record, reader, context);
    }

    public void write(WmfRecord record, RecordWriter writer) {
        writeRecord(record, writer);
    }

    public void writeRecord(WmfRecord record, RecordWriter writer) {
        write(record, writer);
    }
}
