/*
 * Carries only a color for an ObjectRefRecord. read fills it with the reader's readRgbColor, and
 * write sends the stored value back out with writeInt. No other part of the record is read or
 * written by this handler.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.ObjectRefRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class ObjectRefHandler extends RecordHandler {
    @Override
    public void read(WmfRecord obj, WmfBinaryReader reader, RecordContext context) {
        // When the cast yields null, the record is of some other type, and the exception reports
        // this handler's name along with that type's name.
        ObjectRefRecord record = TypeHelper.safeCast(obj, ObjectRefRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(obj).getName()}));
        }
        // The color is the entire payload, so the reader ends just past it.
        record.setColor(reader.readRgbColor());
    }

    @Override
    public void write(WmfRecord obj, RecordWriter writer) {
        ObjectRefRecord record = TypeHelper.safeCast(obj, ObjectRefRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(obj).getName()}));
        }
        // The stored color goes out as an int, in the same single slot that read filled.
        writer.writeInt(record.getColor());
    }
}
