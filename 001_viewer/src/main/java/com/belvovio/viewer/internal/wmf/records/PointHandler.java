/*
 * Reads and writes a single unsigned short held in a ScalarHolder2, which is the whole record
 * body. A record of any other type is refused with an ArgumentException2 in both directions.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ScalarHolder2;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class PointHandler extends RecordHandler {
    @Override
    public void read(BaseRecord emptyRecord, WmfReader r, TimedRecord timedRecord) {
        // tryCast returns null for a record that is not a ScalarHolder2, and the exception then
        // names this handler's type and the record's type.
        ScalarHolder2 record = TypeHelper.tryCast(emptyRecord, ScalarHolder2.class);
        if (record == null) {
            throw new ArgumentException2(Strings.concat(DelegateUtils.getTypeInfo(this).getName(), " don't read object ",
                    DelegateUtils.getTypeInfo(emptyRecord).getName()));
        }
        // read and write use matching unsigned short calls, so a value read here is written back
        // in the same form; write passes the stored value straight to writeUnsignedShort without
        // checking its range.
        record.setValue(r.readUnsignedShort());
    }

    @Override
    public void write(BaseRecord emptyRecord, RecordWriter w) {
        ScalarHolder2 record = TypeHelper.tryCast(emptyRecord, ScalarHolder2.class);
        if (record == null) {
            throw new ArgumentException2(Strings.concat(DelegateUtils.getTypeInfo(this).getName(), " don't write object ",
                    DelegateUtils.getTypeInfo(emptyRecord).getName()));
        }
        w.writeUnsignedShort(record.getValue());
    }
}
