/*
 * Handles a SingleIntOffsetRecord whose body is a single unsigned short index. read fills the
 * index from readUnsignedShort, and write passes getIndex to the writer, so reading a record and
 * writing it again keeps the index where it was.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.SingleIntOffsetRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class SingleIntOffsetHandler extends RecordHandler {
    @Override
    public void read(WmfRecord obj, WmfBinaryReader reader, RecordContext context) {
        // If the cast yields null, the record belongs to another type, and the read ends with an
        // ArgumentException that names this handler and that type.
        SingleIntOffsetRecord record = TypeHelper.safeCast(obj, SingleIntOffsetRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(obj).getName()}));
        }
        // Read as unsigned, so the stored index always falls between 0 and 65535.
        record.setIndex(reader.readUnsignedShort());
    }

    @Override
    public void write(WmfRecord obj, RecordWriter writer) {
        SingleIntOffsetRecord record = TypeHelper.safeCast(obj, SingleIntOffsetRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(obj).getName()}));
        }
        // The index is the whole output, matching the single value consumed by read.
        writer.write(record.getIndex());
    }
}
