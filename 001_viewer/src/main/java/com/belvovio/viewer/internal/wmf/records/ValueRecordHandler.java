/*
 * Writes and reads an AlternateMeasure as a single unsigned 16-bit field, with read and write
 * using the same width. The record is first narrowed from BaseRecord, and a record of another type
 * is rejected with an ArgumentException whose message joins the two type names.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.AlternateMeasure;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public class ValueRecordHandler extends RecordHandler
{
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord header)
    {
        // A null from tryCast is the only path to rejection, and no bytes are read or written
        // before it is handled.
        AlternateMeasure alternateMeasure = TypeHelper.tryCast(record, AlternateMeasure.class);
        if (alternateMeasure == null)
        {
            throw new ArgumentException(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                                                                " don't read object ",
                                                                DelegateUtils.getTypeInfo(record).getName()}));
        }

        // Because the read is unsigned, values span 0 to 65535, and a field of all ones reads as
        // 65535.
        alternateMeasure.setValue(reader.readUnsignedShort());
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer)
    {
        AlternateMeasure alternateMeasure = TypeHelper.tryCast(record, AlternateMeasure.class);
        if (alternateMeasure == null)
        {
            throw new ArgumentException(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                                                                " don't write object ",
                                                                DelegateUtils.getTypeInfo(record).getName()}));
        }

        // The write mirrors the read, so a value taken from the stream is emitted in the same two
        // bytes.
        writer.writeUnsignedShort(alternateMeasure.getValue());
    }
}
