/*
 * Serializes a ViewRecord as a 16-bit count, then a 16-bit length, then that many ints; write
 * mirrors read field for field. Both methods first narrow the generic record to ViewRecord and
 * reject any other type with an ArgumentException naming this handler and the record's type.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ViewRecord;

public class ArrayRecordHandler extends RecordHandler
{
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord header)
    {
        // tryCast gives null for a record of another type, and the guard turns that into an
        // exception before any bytes are read.
        ViewRecord viewRecord = TypeHelper.tryCast(record, ViewRecord.class);
        if (viewRecord == null)
        {
            throw new ArgumentException(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                                                                " don't read object ",
                                                                DelegateUtils.getTypeInfo(record).getName()}));
        }

        viewRecord.setCount(reader.readUnsignedShort());
        // The length is read as unsigned, so it ranges from 0 to 65535; a length of 0 yields an
        // empty source array.
        int source = reader.readUnsignedShort();
        viewRecord.getSource().setData(reader.readInts(source));
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer)
    {
        ViewRecord viewRecord = TypeHelper.tryCast(record, ViewRecord.class);
        if (viewRecord == null)
        {
            throw new ArgumentException(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                                                                " don't write object ",
                                                                DelegateUtils.getTypeInfo(record).getName()}));
        }

        // The narrowing cast keeps the low 16 bits, so a count read as unsigned 40000 becomes the
        // short -25536 with the same bit pattern.
        writer.writeShort((short)viewRecord.getCount());
        // The length comes from the array itself, so a later read takes exactly as many ints as
        // the next call writes.
        writer.writeUnsignedShort(viewRecord.getSource().getData().length);
        writer.writeInts(viewRecord.getSource().getData());
    }
}
