/*
 * Reads and writes a record holding an unsigned index, two signed shorts named low and high, and a
 * point, in that fixed order. read fills the IndexRecord2 fields as they arrive and write emits
 * them in the same sequence, so reordering either side breaks round trips.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.IndexRecord2;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class RectHandler extends RecordHandler {
    @Override
    public void read(BaseRecord emptyRecord, WmfReader r, TimedRecord timedRecord) {
        // Any record that is not an IndexRecord2 makes tryCast return null, and it is reported as
        // ArgumentException2 with this handler's type name and the record's.
        IndexRecord2 record = TypeHelper.tryCast(emptyRecord, IndexRecord2.class);
        if (record == null) {
            throw new ArgumentException2(Strings.concat(DelegateUtils.getTypeInfo(this).getName(), " don't read object ",
                    DelegateUtils.getTypeInfo(emptyRecord).getName()));
        }
        // The index is read unsigned while low and high are read signed, and write uses the
        // matching unsigned and signed calls for each.
        record.setIndex(r.readUnsignedShort());
        record.setLow(r.readShort());
        record.setHigh(r.readShort());
        record.setPoint(r.readPoint().asPoint());
    }

    @Override
    public void write(BaseRecord emptyRecord, RecordWriter w) {
        IndexRecord2 record = TypeHelper.tryCast(emptyRecord, IndexRecord2.class);
        if (record == null) {
            throw new ArgumentException2(Strings.concat(DelegateUtils.getTypeInfo(this).getName(), " don't write object ",
                    DelegateUtils.getTypeInfo(emptyRecord).getName()));
        }
        w.writeUnsignedShort(record.getIndex());
        w.writeShort(record.getLow());
        w.writeShort(record.getHigh());
        // The point goes out through writePointReversed after asPoint, mirroring the asPoint
        // applied on read.
        w.writePointReversed(record.getPoint().asPoint());
    }
}
