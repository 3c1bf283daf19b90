/*
 * Reads and writes a RecordType258 record with one signed 16-bit value, plus a reserved word read
 * only when the context size is above 4. Both methods cast the WmfRecord first and throw
 * ArgumentException when it is not a RecordType258.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordType258;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;

public class WmfObjectRecordHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // The cast returns null for any other record type, which leads to the ArgumentException
        // below rather than a later NullPointerException.
        RecordType258
                recordType258 = TypeHelper.tryCast(record, RecordType258.class);
        if (recordType258 == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }
        // The value is read as a signed short, so stored bits 0x8000 give -32768.
        recordType258.setValue(reader.readShort());
        // A size of 6 reads the extra reserved word, and a size of 4 stops after the value.
        if (context.getSize() > 4) {
            recordType258.setReserved(reader.readUnsignedShort());
        }
    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        RecordType258
                recordType258 = TypeHelper.tryCast(record, RecordType258.class);
        if (recordType258 == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
        // Unlike the matching handlers for RecordType260 and ShortValueRecord, the value is passed
        // to the writer without a (short) cast.
        writer.write(recordType258.getValue());
    }
}
