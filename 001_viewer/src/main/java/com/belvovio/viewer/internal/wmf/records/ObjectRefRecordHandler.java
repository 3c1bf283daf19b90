/*
 * Moves one unsigned 16-bit value between an IndexValue record and the stream. read uses
 * readUnsignedShort and write uses writeUnsignedShort, so both sides treat the field as 0 to 65535
 * rather than as a signed short.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.IndexValue;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class ObjectRefRecordHandler extends RecordHandler {
    @Override
    public void read(BaseRecord baseRecord, WmfReader wmfRecordReader, TimedRecord timedRecord) {
        IndexValue objectRef = TypeHelper.asType(baseRecord, IndexValue.class);
        if (objectRef == null) {
            // Throwing before the read keeps the reader at this record's data when the type does
            // not match.
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }
        // Because the read is unsigned, a stored 0xFFFF arrives as 65535 rather than -1. That is
        // the form write later passes to writeUnsignedShort.
        objectRef.setValue(wmfRecordReader.readUnsignedShort());
    }

    @Override
    public void write(BaseRecord baseRecord, RecordWriter wmfRecordWriter) {
        IndexValue objectRef = TypeHelper.asType(baseRecord, IndexValue.class);
        if (objectRef == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }
        wmfRecordWriter.writeUnsignedShort(objectRef.getValue());
    }
}
