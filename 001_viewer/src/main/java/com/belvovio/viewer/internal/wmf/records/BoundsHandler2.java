/*
 * Reads and writes a record made of two points followed by a rectangle, after checking that the
 * given record is a RefPairRecord. read fills first, second and bounds in stream order, and write
 * emits them in that same order, so the two methods must stay in step for a written record to read
 * back.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.RefPairRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class BoundsHandler2 extends RecordHandler {
    @Override
    public void read(BaseRecord emptyRecord, WmfReader r, TimedRecord timedRecord) {
        // A record of any other type makes tryCast give null, which becomes an ArgumentException2
        // naming this handler's type and then the record's type.
        RefPairRecord record = TypeHelper.tryCast(emptyRecord, RefPairRecord.class);

        if (record == null) {
            throw new ArgumentException2(Strings.concat(DelegateUtils.getTypeInfo(this).getName(), " don't read object ",
                    DelegateUtils.getTypeInfo(emptyRecord).getName()));
        }
        // Field order here is the byte order: first point, second point, then the rectangle, each
        // passed through asPoint or toRectangle before it is stored.
        record.setFirst(r.readPoint().asPoint());
        record.setSecond(r.readPoint().asPoint());
        record.setBounds(r.readRectReversed().toRectangle());
    }

    @Override
    public void write(BaseRecord emptyRecord, RecordWriter w) {
        RefPairRecord record = TypeHelper.tryCast(emptyRecord, RefPairRecord.class);

        if (record == null) {
            throw new ArgumentException2(Strings.concat(DelegateUtils.getTypeInfo(this).getName(), " don't write object ",
                    DelegateUtils.getTypeInfo(emptyRecord).getName()));
        }
        // Matches the read order above, using the reversed point and rectangle calls for every
        // field.
        w.writePointReversed(record.getFirst().asPoint());
        w.writePointReversed(record.getSecond().asPoint());
        w.writeRectangleReversed(record.getBounds().toRectangle());
    }
}
