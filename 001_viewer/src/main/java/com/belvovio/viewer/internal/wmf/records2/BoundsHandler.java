/*
 * Moves a BoundsRecord between the stream and the object as two Y-then-X points followed by a
 * rectangle. read() and write() use the same sequence: first point, second point, rectangle. The
 * rectangle uses the reader's swapped layout and the writer's reversed layout rather than the
 * plain rectangle calls.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.BoundsRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class BoundsHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // A null result means the record is of another type. Both methods reject it with an
        // ArgumentException naming this handler and the record class.
        BoundsRecord bounds = TypeHelper.tryCast(record, BoundsRecord.class);
        if (bounds == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }
        // The two points come before the rectangle in the stream, and write() emits them in that
        // same order.
        bounds.setFirstPoint(reader.readPointYX());
        bounds.setSecondPoint(reader.readPointYX());
        // For this field, readRectangleSwapped and writeRectReversed are the matching pair. A
        // change to one coordinate order belongs with a change to the other.
        bounds.setRect(reader.readRectangleSwapped());
    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        BoundsRecord bounds = TypeHelper.tryCast(record, BoundsRecord.class);
        if (bounds == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
        writer.writePointYx(bounds.getFirstPoint());
        writer.writePointYx(bounds.getSecondPoint());
        writer.writeRectReversed(bounds.getRect());
    }
}
