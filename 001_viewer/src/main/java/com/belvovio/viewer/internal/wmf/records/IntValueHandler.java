/*
 * Moves an IntValueRecord between a stream and the record. read always takes one unsigned short as
 * the value and adds a second one as the extra only when the TimedRecord's timestamp is above 4.
 * write emits the value alone, so its output length does not depend on the timestamp.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.core.imaging.metafile.wmf.records.IntValueRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class IntValueHandler extends RecordHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        // Throws before reading if the record is not an IntValueRecord.
        IntValueRecord intValueRecord = TypeHelper.<IntValueRecord>cast(record, IntValueRecord.class);
        if (intValueRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                    " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        intValueRecord.setValue(reader.readUnsignedShort());
        // Timestamp 4 or less reads just the value; 5 or more also reads the extra. Otherwise the
        // extra is left untouched.
        if (timedRecord.getTimestamp() > 4) {
            intValueRecord.setExtra(reader.readUnsignedShort());
        }
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        // Throws before writing if the record is not an IntValueRecord.
        IntValueRecord intValueRecord = TypeHelper.<IntValueRecord>cast(record, IntValueRecord.class);
        if (intValueRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                    " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // Writes only the value, as one unsigned short.
        writer.writeUnsignedShort(intValueRecord.getValue());
    }
}
