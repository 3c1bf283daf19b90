/*
 * Serializes a SingleIntRecord as one unsigned short index. read stores the value returned by
 * readUnsignedShort, and write sends getIndex back through the writer, so the index is the entire
 * record body in both directions.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.SingleIntRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class SingleIntHandler extends RecordHandler {
    @Override
    public void read(WmfRecord obj, WmfBinaryReader reader, RecordContext context) {
        // Input of any other type gives null and is rejected with an ArgumentException carrying
        // both type names.
        SingleIntRecord record = TypeHelper.safeCast(obj, SingleIntRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(obj).getName()}));
        }
        // Unsigned read: the index ranges from 0 to 65535, so the bits 0xFFFF give 65535 rather
        // than -1.
        record.setIndex(reader.readUnsignedShort());
    }

    @Override
    public void write(WmfRecord obj, RecordWriter writer) {
        SingleIntRecord record = TypeHelper.safeCast(obj, SingleIntRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(obj).getName()}));
        }
        // Only the index is written, in the same position read took it from.
        writer.write(record.getIndex());
    }
}
