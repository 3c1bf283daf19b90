/*
 * Reads a ModeRecord's mode as a short and, when the TimedRecord's timestamp is above 4, its size
 * as an unsigned short. write emits the mode through the RecordWriter. The class declares no
 * fields, so the record and the TimedRecord passed in carry everything a call needs.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ModeRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class ModeRecordHandler extends RecordHandler {

    @Override
    public void read(BaseRecord baseRecord, WmfReader wmfRecordReader, TimedRecord timedRecord) {
        ModeRecord brushGroup = TypeHelper.asType(baseRecord, ModeRecord.class);
        if (brushGroup == null) {
            // Rejecting other record types before reading means no byte of the mode is consumed on
            // a mismatch.
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }
        brushGroup.setMode(wmfRecordReader.readShort());
        // the optional second field is present only in longer records
        if (timedRecord.getTimestamp() > 4) {
            // For example, a timestamp of 6 reads this size field. A timestamp of 4 or less reads
            // nothing more and leaves the size as it was.
            brushGroup.setSize(wmfRecordReader.readUnsignedShort());
        }
    }

    @Override
    public void write(BaseRecord baseRecord, RecordWriter wmfRecordWriter) {
        ModeRecord brushGroup = TypeHelper.asType(baseRecord, ModeRecord.class);
        if (brushGroup == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }

        // The mode is written as a full signed short, matching how it is read.
        wmfRecordWriter.writeShort((short) brushGroup.getMode());
    }
}
