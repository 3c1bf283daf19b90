/*
 * Serializes a FourShortRecord as four signed shorts in the fixed order bottom, right, top, left.
 * read feeds them to the record's setters one after another, and write packs the same fields into
 * a single short array. The order must match in both methods, or the edges change places on a
 * round trip.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.FourShortRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class FourShortHandler extends RecordHandler {
    @Override
    public void read(WmfRecord obj, WmfBinaryReader reader, RecordContext context) {
        // An object of another type makes the cast give null, and the read stops with an
        // ArgumentException that names this handler and the object's type.
        FourShortRecord record = TypeHelper.safeCast(obj, FourShortRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(obj).getName()}));
        }
        // Each readShort advances the reader, so the position in the stream alone decides the
        // field. If this order were changed without changing write, a stored bottom of 10 and top
        // of 0 would read back as top 10 and bottom 0.
        record.setBottom(reader.readShort());
        record.setRight(reader.readShort());
        record.setTop(reader.readShort());
        record.setLeft(reader.readShort());
    }

    @Override
    public void write(WmfRecord obj, RecordWriter writer) {
        FourShortRecord record = TypeHelper.safeCast(obj, FourShortRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(obj).getName()}));
        }
        // One array of four shorts keeps the field order identical to the order read consumes
        // them.
        writer.write(new short[]{record.getBottom(), record.getRight(), record.getTop(), record.getLeft()});
    }
}
