/*
 * Moves an IntValueRecord's value as one unsigned short. read widens the value from
 * readUnsignedShort into the record's int value, and write passes getIntValue back to the writer,
 * so a record that was read can be written in the same shape.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.IntValueRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class UnsignedShortValueHandler extends RecordHandler {
    @Override
    public void read(WmfRecord obj, WmfBinaryReader reader, RecordContext context) {
        // A non-IntValueRecord argument makes the cast return null, which ends in an
        // ArgumentException naming both types.
        IntValueRecord record = TypeHelper.safeCast(obj, IntValueRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(obj).getName()}));
        }
        // Because the read is unsigned, the int value spans 0 to 65535; the bits 0xFFFF become
        // 65535.
        record.setIntValue(reader.readUnsignedShort());
    }

    @Override
    public void write(WmfRecord obj, RecordWriter writer) {
        IntValueRecord record = TypeHelper.safeCast(obj, IntValueRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(obj).getName()}));
        }
        // The value is the whole payload, placed where read takes it from.
        writer.write(record.getIntValue());
    }
}
