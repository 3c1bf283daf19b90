/*
 * Moves a single float between a FloatValueRecord and the stream. read stores the value taken from
 * the reader, and write emits the stored value through the record writer, so one method undoes the
 * other.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.FloatValueRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class FloatValueHandler extends RecordHandler {
    @Override
    public void read(WmfRecord obj, WmfBinaryReader reader, RecordContext context) {
        // When the cast yields null, the object is not a FloatValueRecord, and the
        // ArgumentException below reports this handler's type name together with the type name of
        // the rejected object.
        FloatValueRecord record = TypeHelper.safeCast(obj, FloatValueRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(obj).getName()}));
        }
        // Exactly one float is consumed, which leaves the reader positioned for whatever comes
        // after this record.
        record.setFloatValue(reader.readFloat());
    }

    @Override
    public void write(WmfRecord obj, RecordWriter writer) {
        FloatValueRecord record = TypeHelper.safeCast(obj, FloatValueRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(obj).getName()}));
        }
        // The float is the whole payload, placed where read expects to find it.
        writer.writeFloat(record.getFloatValue());
    }
}
