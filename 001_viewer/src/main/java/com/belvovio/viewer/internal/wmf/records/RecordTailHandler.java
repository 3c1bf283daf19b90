/*
 * Reads the remaining 16-bit values of a record into a PixelBuffer, taking as many unsigned shorts
 * as the TimedRecord's timestamp exceeds 3.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.PixelBuffer;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public class RecordTailHandler extends RecordHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        // A record that is not a PixelBuffer is rejected with an ArgumentException2 naming both
        // classes.
        PixelBuffer recordTailRecord = TypeHelper.as(record, PixelBuffer.class);
        if (recordTailRecord == null){
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // For example, a timestamp of 7 gives a count of 4 values.
        long length = timedRecord.getTimestamp() - 3;
        // A timestamp of 3 or less reads nothing and leaves the values unset, so a zero or
        // negative count never reaches readUnsignedShorts.
        if (length > 0) {
            recordTailRecord.setValues(reader.readUnsignedShorts(length));
        }
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {

    }
}
