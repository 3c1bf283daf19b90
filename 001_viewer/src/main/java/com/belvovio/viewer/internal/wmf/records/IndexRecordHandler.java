/*
 * Transfers the index of an IndexRecord as a single int. read sets it from the WmfReader, and
 * write puts it back through the RecordWriter. Both start by narrowing the BaseRecord to
 * IndexRecord and throwing ArgumentException2 for any other kind, so both directions handle the
 * same int field.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.IndexRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class IndexRecordHandler extends RecordHandler {
    @Override
    public void read(BaseRecord baseRecord, WmfReader wmfRecordReader, TimedRecord timedRecord) {
        IndexRecord indexRecord = TypeHelper.asType(baseRecord, IndexRecord.class);
        if (indexRecord == null) {
            // Raising the exception before readInt means a wrong record type never advances the
            // reader.
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }
        indexRecord.setIndex(wmfRecordReader.readInt());
    }

    @Override
    public void write(BaseRecord baseRecord, RecordWriter wmfRecordWriter) {
        IndexRecord indexRecord = TypeHelper.asType(baseRecord, IndexRecord.class);
        if (indexRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }

        // The full int is written with no narrowing, matching readInt on the read side.
        wmfRecordWriter.writeInt(indexRecord.getIndex());
    }
}
