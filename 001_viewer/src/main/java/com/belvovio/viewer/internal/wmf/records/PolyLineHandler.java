/*
 * Reads and writes a list of points held in an ItemArray, stored as a signed short count followed
 * by that many points. read sets the count first and then asks the reader for exactly that many
 * points, while write takes the count from the length of the items array rather than from the
 * stored count.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ItemArray;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class PolyLineHandler extends RecordHandler {
    @Override
    public void read(BaseRecord emptyRecord, WmfReader r, TimedRecord timedRecord) {
        ItemArray record = TypeHelper.tryCast(emptyRecord, ItemArray.class);
        if (record == null) {
            throw new ArgumentException2(Strings.concat(DelegateUtils.getTypeInfo(this).getName(), " don't read object ",
                    DelegateUtils.getTypeInfo(emptyRecord).getName()));
        }
        // The count must be set before readPoints, because the next line reads it back to know how
        // many points to take; a count of 3, for example, reads three points.
        record.setCount(r.readShort());
        record.setItems(r.readPoints(record.getCount()));
    }

    @Override
    public void write(BaseRecord emptyRecord, RecordWriter w) {
        ItemArray record = TypeHelper.tryCast(emptyRecord, ItemArray.class);
        if (record == null) {
            throw new ArgumentException2(Strings.concat(DelegateUtils.getTypeInfo(this).getName(), " don't write object ",
                    DelegateUtils.getTypeInfo(emptyRecord).getName()));
        }
        // The length is cast to short, so only its low 16 bits are written; an array of 40000
        // points would go out with a count of -25536.
        w.writeShort((short) record.getItems().length);
        w.writePoints(record.getItems());
    }
}
