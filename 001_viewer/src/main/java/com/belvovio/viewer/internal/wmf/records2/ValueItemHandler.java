/*
 * Serializes a ValueItemRecord as a single unsigned short index. read stores the result of
 * readUnsignedShort, and write hands getIndex back to the writer, so one value in one position
 * makes up the record body in both directions.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.ValueItemRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class ValueItemHandler extends RecordHandler {
    @Override
    public void read(WmfRecord obj, WmfBinaryReader reader, RecordContext context) {
        // A null result means the object is not a ValueItemRecord, and the ArgumentException
        // reports this handler's type name with the object's type name.
        ValueItemRecord record = TypeHelper.safeCast(obj, ValueItemRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(obj).getName()}));
        }
        // The unsigned read keeps the index in the range 0 to 65535.
        record.setIndex(reader.readUnsignedShort());
    }

    @Override
    public void write(WmfRecord obj, RecordWriter writer) {
        ValueItemRecord record = TypeHelper.safeCast(obj, ValueItemRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(obj).getName()}));
        }
        // Only the index goes out, mirroring read.
        writer.write(record.getIndex());
    }
}
