package com.belvovio.viewer.internal.components.graphics.imaging.internal.wmfrecords;

import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;

/**
 * Reads and writes the data that follows the object type of a record. This one keeps the data as
 * the raw bytes up to the end of the record.
 */
public class CommentDataHandler {

    public Object read(WmfBinaryReader reader, RecordContext context) {
        long left = reader.getBase() + context.getSize() * 2 - reader.getPosition();
        return reader.readBytes((int) Math.max(0, left));
    }

    public void write(Object data, RecordWriter writer) {
        writer.writeBytes((byte[]) data);
    }
}
