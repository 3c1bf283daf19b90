/*
 * Reads and writes one point for a record that must be an EmptyRecordC. Any other record type
 * stops both directions with an ArgumentException2 before the stream is touched.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.EmptyRecordC;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class BrushHandler2 extends RecordHandler {
    @Override
    public void read(BaseRecord emptyRecord, WmfReader r, TimedRecord timedRecord) {
        // tryCast yields null when the record is not an EmptyRecordC, and the message then names
        // this handler's type and the record's actual type, in that order.
        EmptyRecordC record = TypeHelper.tryCast(emptyRecord, EmptyRecordC.class);
        if (record == null) {
            throw new ArgumentException2(Strings.concat(DelegateUtils.getTypeInfo(this).getName(), " don't read object ",
                    DelegateUtils.getTypeInfo(emptyRecord).getName()));
        }
        // The point is stored as the reader returns it, without the asPoint conversion that
        // BoundsHandler2 and RectHandler apply.
        record.setPoint(r.readPoint());
    }

    @Override
    public void write(BaseRecord emptyRecord, RecordWriter w) {
        EmptyRecordC record = TypeHelper.tryCast(emptyRecord, EmptyRecordC.class);
        if (record == null) {
            throw new ArgumentException2(Strings.concat(DelegateUtils.getTypeInfo(this).getName(), " don't write object ",
                    DelegateUtils.getTypeInfo(emptyRecord).getName()));
        }
        // Writes through the same writePointReversed call that the other single-point handlers in
        // this package use.
        w.writePointReversed(record.getPoint());
    }
}
