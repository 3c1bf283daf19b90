/*
 * Moves one signed short between a ShortValueRecord and the stream. read stores the reader's
 * readShort result, and write emits getShortValue in the same place, so the two methods mirror
 * each other exactly.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.ShortValueRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class ShortValueHandler extends RecordHandler {
    @Override
    public void read(WmfRecord obj, WmfBinaryReader reader, RecordContext context) {
        // A null cast result means the object is not a ShortValueRecord, and the ArgumentException
        // below names this handler's type and the rejected object's type.
        ShortValueRecord record = TypeHelper.safeCast(obj, ShortValueRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(obj).getName()}));
        }
        // The value is signed and ranges from -32768 to 32767; the bits 0xFFFF come back as -1.
        record.setShortValue(reader.readShort());
    }

    @Override
    public void write(WmfRecord obj, RecordWriter writer) {
        ShortValueRecord record = TypeHelper.safeCast(obj, ShortValueRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(obj).getName()}));
        }
        // The single short is the whole payload, sitting in the one slot that read fills.
        writer.write(record.getShortValue());
    }
}
