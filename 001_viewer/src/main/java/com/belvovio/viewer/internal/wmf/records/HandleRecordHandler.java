/*
 * Moves the handle of a HandleRecord as one 16-bit value between the WmfReader and the
 * RecordWriter. read fills the record from the stream, and write emits one short for the same
 * field. Both reject any BaseRecord that is not a HandleRecord before doing any I/O.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.HandleRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class HandleRecordHandler extends RecordHandler {
    @Override
    public void read(BaseRecord baseRecord, WmfReader wmfRecordReader, TimedRecord timedRecord) {
        HandleRecord handleRecord = TypeHelper.asType(baseRecord, HandleRecord.class);
        if (handleRecord == null) {
            // The type check runs before any read, so a mismatched record leaves the stream
            // position unchanged.
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }
        handleRecord.setHandle(wmfRecordReader.readShort());
    }

    @Override
    public void write(BaseRecord baseRecord, RecordWriter wmfRecordWriter) {
        HandleRecord handleRecord = TypeHelper.asType(baseRecord, HandleRecord.class);
        if (handleRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }
        // The cast keeps only the low 16 bits of whatever getHandle returns. If the value is
        // wider, 0x12345 is written as 0x2345.
        wmfRecordWriter.writeShort((short) handleRecord.getHandle());
    }
}
