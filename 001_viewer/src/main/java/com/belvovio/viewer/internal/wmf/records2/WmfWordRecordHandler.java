/*
 * Reads and writes a WordRecord holding one int value using the reader's readInt and the writer's
 * writeInt. The record context is not consulted and there is no reserved word. Both methods reject
 * records of any other type with an ArgumentException.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WordRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;

public class WmfWordRecordHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // The cast gives null when the record is not a WordRecord, which leads to the
        // ArgumentException naming both classes.
        WordRecord wordRecord = TypeHelper.tryCast(record, WordRecord.class);
        if (wordRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }
        // Uses readInt rather than the short reads in the sibling handlers, so this record's value
        // has the int width.
        wordRecord.setValue(reader.readInt());
    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        WordRecord wordRecord = TypeHelper.tryCast(record, WordRecord.class);
        if (wordRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
        // writeInt is the counterpart of readInt, so the value is written with the same width it
        // was read with.
        writer.writeInt(wordRecord.getValue());
    }
}
