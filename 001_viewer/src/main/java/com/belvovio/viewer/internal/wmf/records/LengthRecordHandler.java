/*
 * Fills a LengthRecord from two consecutive fields: first a value read with readRgbColor and
 * stored as the length, then a point stored as the position. write emits the length and then the
 * position, in the same order. The order of the two fields on write must match read, or the fields
 * of one record land at the wrong offsets.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.LengthRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class LengthRecordHandler extends RecordHandler {
    @Override
    public void read(BaseRecord baseRecord, WmfReader wmfRecordReader, TimedRecord timedRecord) {
        LengthRecord lineToRecord = TypeHelper.asType(baseRecord, LengthRecord.class);
        if (lineToRecord == null) {
            // Throwing before either field is read keeps the stream at the start of the record
            // when the type does not match.
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }
        lineToRecord.setLength(wmfRecordReader.readRgbColor());
        // The position follows the length in the stream, so swapping these two reads would hand
        // the length bytes to the point.
        lineToRecord.setPosition(wmfRecordReader.readPoint().copy());
    }

    @Override
    public void write(BaseRecord baseRecord, RecordWriter wmfRecordWriter) {
        LengthRecord lineToRecord = TypeHelper.asType(baseRecord, LengthRecord.class);
        if (lineToRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }

        wmfRecordWriter.writeInt24(lineToRecord.getLength());
        // The position is written last, after the length, which is the order read expects.
        wmfRecordWriter.writePointReversed(lineToRecord.getPosition().copy());
    }
}
