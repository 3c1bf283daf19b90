/*
 * Fills a ValuesRecord with a run of shorts whose count comes from the TimedRecord: the timestamp
 * minus 3 gives how many are read. Both methods first narrow the BaseRecord to ValuesRecord and
 * throw ArgumentException2 for any other kind.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ValuesRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class ValuesRecordHandler extends RecordHandler {
    @Override
    public void read(BaseRecord baseRecord, WmfReader wmfRecordReader, TimedRecord timedRecord) {
        ValuesRecord setDibltoDeva = TypeHelper.asType(baseRecord, ValuesRecord.class);
        if (setDibltoDeva == null) {
            // The check comes before the count is computed, so a wrong record type reads nothing.
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }
        // The difference is held in a long. For example, a timestamp of 8 gives 5 shorts to read.
        long args = timedRecord.getTimestamp() - 3;
        // A timestamp of 3 or less gives zero or a negative count. In that case no read happens
        // and the record's values stay as they were.
        if (args > 0) {
            setDibltoDeva.setValues(wmfRecordReader.readShorts((int) args));
        }
    }

    @Override
    public void write(BaseRecord baseRecord, RecordWriter wmfRecordWriter) {
        ValuesRecord setDibltoDeva = TypeHelper.asType(baseRecord, ValuesRecord.class);
        if (setDibltoDeva == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }
    }
}
