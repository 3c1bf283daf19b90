/*
 * Moves a color plus one flag byte between a stream and a FlagRecord. read fills the record from a
 * WmfReader, and write sends the same two values through a RecordWriter, so the two methods must
 * stay in step field for field.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.FlagRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class ByteArrayHandler extends RecordHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        // The record must be a FlagRecord; if the cast yields null the method throws before
        // anything is read, so the reader is left where it was.
        FlagRecord flagRecord = TypeHelper.<FlagRecord>cast(record, FlagRecord.class);
        if (flagRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                    " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // the reader stores the byte that follows the color in flags[0]
        byte[] flags = new byte[] { 0 };
        // readColor returns the color and fills the one-element array as a side effect, so
        // setFlags must run after this call, never before.
        flagRecord.setColor(reader.readColor(flags));
        flagRecord.setFlags(flags[0]);
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        // The same type guard on the write side: nothing reaches the writer when it fails.
        FlagRecord flagRecord = TypeHelper.<FlagRecord>cast(record, FlagRecord.class);
        if (flagRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                    " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // Color and flags go out in one call, mirroring the single readColor call in read.
        writer.writeInt24WithByte(flagRecord.getColor(), flagRecord.getFlags());
    }
}
