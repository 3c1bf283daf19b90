/*
 * Reads a MixedValue's value as a signed short. When the TimedRecord's timestamp exceeds 4, it
 * also reads an unsigned extra value. write sends the value back through the RecordWriter. The
 * TimedRecord given to read supplies the number that decides whether the second field is read at
 * all, so it has to belong to the same record as baseRecord.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.MixedValue;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class MixedValueRecordHandler extends RecordHandler {
    @Override
    public void read(BaseRecord baseRecord, WmfReader wmfRecordReader, TimedRecord timedRecord) {
        MixedValue objectRefZ = TypeHelper.asType(baseRecord, MixedValue.class);
        if (objectRefZ == null) {
            // The check comes before any read, so a wrong record type leaves the stream where it
            // was.
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }
        objectRefZ.setValue(wmfRecordReader.readShort());
        // the optional second field is present only in longer records
        if (timedRecord.getTimestamp() > 4) {
            // With a timestamp of 5 or more, the unsigned short is read. At exactly 4 it is
            // skipped, and the extra value keeps whatever it held before this call.
            objectRefZ.setExtraValue(wmfRecordReader.readUnsignedShort());
        }

    }

    @Override
    public void write(BaseRecord baseRecord, RecordWriter wmfRecordWriter) {
        MixedValue objectRefZ = TypeHelper.asType(baseRecord, MixedValue.class);
        if (objectRefZ == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }
        // The value goes out as a signed short, the same width it was read with.
        wmfRecordWriter.writeShort(objectRefZ.getValue());
    }
}
