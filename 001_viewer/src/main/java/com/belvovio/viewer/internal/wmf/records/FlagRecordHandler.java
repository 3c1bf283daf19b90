/*
 * Reads and writes the single 16-bit flags field of a FlagRecord2 through the read and write pair
 * inherited from RecordHandler. Both methods first narrow the incoming BaseRecord to FlagRecord2
 * and reject any other kind of record. They then move exactly one short, so read and write use the
 * same width.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.FlagRecord2;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class FlagRecordHandler extends RecordHandler {
    @Override
    public void read(BaseRecord baseRecord, WmfReader wmfRecordReader, TimedRecord timedRecord) {
        FlagRecord2 objectRef = TypeHelper.asType(baseRecord, FlagRecord2.class);
        if (objectRef == null) {
            // Throwing here, before the reader is touched, means a handler paired with the wrong
            // record kind consumes no bytes. The message names both this handler's type and the
            // record's type.
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }
        short flags = wmfRecordReader.readShort();
        // A zero read from the stream is stored as 1, so after read the record never holds 0. For
        // example, a short of 0 in the stream yields flags of 1, while 5 stays 5.
        if (flags == 0) {
            flags = 1;
        }
        objectRef.setFlags(flags);
    }

    @Override
    public void write(BaseRecord baseRecord, RecordWriter wmfRecordWriter) {
        FlagRecord2 objectRef = TypeHelper.asType(baseRecord, FlagRecord2.class);
        if (objectRef == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }

        wmfRecordWriter.writeShort(objectRef.getFlags());
    }
}
