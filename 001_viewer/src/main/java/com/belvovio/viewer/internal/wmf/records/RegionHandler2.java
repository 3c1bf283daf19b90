/*
 * Reads and writes a single rectangle stored in a RegionHolder. read takes a rectangle from
 * readRectReversed and converts it with toRectangle, and write applies toRectangle to the stored
 * region again before writeRectangleReversed. Both directions use the same reversed rectangle
 * calls that BoundsHandler2 uses for its bounds.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.RegionHolder;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class RegionHandler2 extends RecordHandler {
    @Override
    public void read(BaseRecord emptyRecord, WmfReader r, TimedRecord timedRecord) {
        // tryCast gives null for any other record type, and the handler then throws
        // ArgumentException2 naming itself and the record's type before anything is read.
        RegionHolder record = TypeHelper.tryCast(emptyRecord, RegionHolder.class);
        if (record == null) {
            throw new ArgumentException2(Strings.concat(DelegateUtils.getTypeInfo(this).getName(), " don't read object ",
                    DelegateUtils.getTypeInfo(emptyRecord).getName()));
        }
        record.setRegion(r.readRectReversed().toRectangle());
    }

    @Override
    public void write(BaseRecord emptyRecord, RecordWriter w) {
        RegionHolder record = TypeHelper.tryCast(emptyRecord, RegionHolder.class);
        if (record == null) {
            throw new ArgumentException2(Strings.concat(DelegateUtils.getTypeInfo(this).getName(), " don't write object ",
                    DelegateUtils.getTypeInfo(emptyRecord).getName()));
        }
        // The rectangle is the whole record body, so write emits exactly what read consumes.
        w.writeRectangleReversed(record.getRegion().toRectangle());
    }
}
