/*
 * Reads and writes a RangeRecord made of one RGB color followed by one point. Both methods handle
 * the two fields in the same order, color first, so the layout read is the layout written.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RangeRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;

public class WmfRangeRecordHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // A null from the cast means the record has the wrong type, and an ArgumentException
        // naming this handler's and the record's classes is thrown.
        RangeRecord rangeRecord = TypeHelper.tryCast(record, RangeRecord.class);
        if (rangeRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }
        // The color comes first in the stream, so swapping these two reads would misread both
        // fields.
        rangeRecord.setColor(reader.readRgbColor());
        rangeRecord.setPosition(reader.readPointYX());
    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        RangeRecord rangeRecord = TypeHelper.tryCast(record, RangeRecord.class);
        if (rangeRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
        // writeRgbColor is the counterpart of readRgbColor, and the position follows it, as in
        // read.
        writer.writeRgbColor(rangeRecord.getColor());
        writer.write(rangeRecord.getPosition());
    }
}
