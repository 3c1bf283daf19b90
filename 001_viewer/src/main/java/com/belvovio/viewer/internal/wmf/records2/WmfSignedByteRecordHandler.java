/*
 * Reads and writes a RecordType260 record holding one signed 16-bit value, plus a reserved word
 * read only when the record context size is above 4. Both methods first check that the WmfRecord
 * is a RecordType260 and throw ArgumentException otherwise.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordType260;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;

public class WmfSignedByteRecordHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // A null cast result means the wrong record type, and reading stops with an
        // ArgumentException naming this handler and the record's class.
        RecordType260 shortValueRecord = TypeHelper.tryCast(record, RecordType260.class);
        if (shortValueRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }
        // The read is signed, so stored bits 0xFFFF give -1.
        shortValueRecord.setValue(reader.readShort());
        // With a size of 5 or more, the next word goes into reserved; with a size of 4 or less, it
        // stays unread.
        if (context.getSize() > 4) {
            shortValueRecord.setReserved(reader.readUnsignedShort());
        }
    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        RecordType260 shortValueRecord = TypeHelper.tryCast(record, RecordType260.class);
        if (shortValueRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
        // The (short) cast keeps the low 16 bits of the value, the same width read consumed.
        writer.write((short) shortValueRecord.getValue());
    }
}
