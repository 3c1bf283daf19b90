/*
 * Moves a ShortValueRecord between a stream and the record. read takes a signed short as the value
 * and, when the TimedRecord's timestamp exceeds 4, an unsigned short as the extra. write emits the
 * value alone as a signed short.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.core.imaging.metafile.wmf.records.ShortValueRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class ShortPairHandler extends RecordHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        // Throws before reading if the record is not a ShortValueRecord.
        ShortValueRecord shortValueRecord = TypeHelper.<ShortValueRecord>cast(record, ShortValueRecord.class);
        if (shortValueRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                    " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // The value is read signed, unlike the extra below, which is read unsigned.
        shortValueRecord.setValue(reader.readShort());
        // Timestamp 4 reads only the value; 5 or more also reads the extra, which otherwise keeps
        // its prior content.
        if (timedRecord.getTimestamp() > 4) {
            shortValueRecord.setExtra(reader.readUnsignedShort());
        }
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        // Throws before writing if the record is not a ShortValueRecord.
        ShortValueRecord shortValueRecord = TypeHelper.<ShortValueRecord>cast(record, ShortValueRecord.class);
        if (shortValueRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                    " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // The cast keeps the low 16 bits, so a stored 70000 would go out as 4464; values read by
        // read always fit.
        writer.writeShort((short) shortValueRecord.getValue());
    }
}
