/*
 * Reads and writes an IntegerRecord whose value is an unsigned 16-bit word, with a reserved word
 * that is read when the record context size exceeds 4. Both read and write first confirm the
 * record type and throw ArgumentException otherwise.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.IntegerRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;

public class WmfIntegerRecordHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // If the cast gives null, the record is not an IntegerRecord and reading stops with an
        // ArgumentException naming both classes.
        IntegerRecord integerRecord = TypeHelper.tryCast(record, IntegerRecord.class);
        if (integerRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }
        // The value is read unsigned, so stored bits 0xFFFF become 65535 rather than -1.
        integerRecord.setValue(reader.readUnsignedShort());
        // With a size of 5 or more the following word goes into reserved, and with a size of 4 or
        // less it is left unread.
        if (context.getSize() > 4) {
            integerRecord.setReserved(reader.readUnsignedShort());
        }
    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        IntegerRecord integerRecord = TypeHelper.tryCast(record, IntegerRecord.class);
        if (integerRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
        // Writes the held value; the reserved word does not take part in write.
        writer.write(integerRecord.getValue());
    }
}
