/*
 * Carries the single value of an OffsetValue record. read takes it with readRgbColor from the
 * WmfReader, and write hands it to writeInt24. Both methods narrow the BaseRecord first, throw
 * ArgumentException2 for any other kind, and touch no other field.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.OffsetValue;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class OffsetValueRecordHandler extends RecordHandler {
    @Override
    public void read(BaseRecord baseRecord, WmfReader wmfRecordReader, TimedRecord timedRecord) {
        OffsetValue objectRefY = TypeHelper.asType(baseRecord, OffsetValue.class);
        if (objectRefY == null) {
            // The message names this handler's class and the record's class. This identifies the
            // mismatched pairing without any stream data having been consumed.
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }
        objectRefY.setValue(wmfRecordReader.readRgbColor());
    }

    @Override
    public void write(BaseRecord baseRecord, RecordWriter wmfRecordWriter) {
        OffsetValue objectRefY = TypeHelper.asType(baseRecord, OffsetValue.class);
        if (objectRefY == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }
        wmfRecordWriter.writeInt24(objectRefY.getValue());
    }
}
