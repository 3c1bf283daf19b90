/*
 * Reads and writes a PayloadRecord that holds a count and an array of int entries. read takes the
 * count, then an entry count, then that many ints into the payload. write emits the count, the
 * array length and the array in the same order, after refusing a payload with no array. The entry
 * count is not kept in the record; write derives it from the array.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.PayloadRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class PaletteRecordHandler extends RecordHandler {
    @Override
    public void read(BaseRecord baseRecord, WmfReader wmfRecordReader, TimedRecord timedRecord) {
        PayloadRecord paletteRecord = TypeHelper.asType(baseRecord, PayloadRecord.class);
        if (paletteRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }

        paletteRecord.setCount(wmfRecordReader.readUnsignedShort());
        // The entry count is held in a local rather than a record field, because it only sizes the
        // readInts call that follows. For example, a value of 3 reads three ints.
        int entriesCount = wmfRecordReader.readUnsignedShort();
        paletteRecord.getPayload().setValues(wmfRecordReader.readInts(entriesCount));
    }

    @Override
    public void write(BaseRecord baseRecord, RecordWriter wmfRecordWriter) {
        PayloadRecord paletteRecord = TypeHelper.asType(baseRecord, PayloadRecord.class);
        if (paletteRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(baseRecord).getName()}));
        }

        // A null array would fail on the length lookup below. This check throws ArgumentException2
        // first, before anything reaches the writer.
        if (paletteRecord.getPayload().getValues() == null) {
            throw new ArgumentException2("wmfSetPalentries PaletteArgb32Entries not be null");
        }

        wmfRecordWriter.writeUnsignedShort(paletteRecord.getCount());
        // Writing the array length rather than a stored number keeps the entry count consistent
        // with the ints that follow. For example, an array of 4 writes 4 and then four ints.
        wmfRecordWriter.writeUnsignedShort(paletteRecord.getPayload().getValues().length);
        wmfRecordWriter.writeInts(paletteRecord.getPayload().getValues());
    }
}
