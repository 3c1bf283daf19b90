/*
 * Reads and writes a LengthValue as a single unsigned 16-bit value. If either method receives any
 * other record type, it throws an ArgumentException whose text joins this handler's type name with
 * the record's type name.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.LengthValue;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public class IntFieldRecordHandler extends RecordHandler
{

    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord header)
    {
        // A null from tryCast means the record is not a LengthValue, and this check must come
        // before any setter is called.
        LengthValue lengthValue = TypeHelper.tryCast(record, LengthValue.class);
        if (lengthValue == null)
        {
            throw new ArgumentException(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                                                                " don't read object ",
                                                                DelegateUtils.getTypeInfo(record).getName()}));
        }

        // Because the read is unsigned, the stored value lies between 0 and 65535, and a field of
        // all ones gives 65535 rather than -1.
        lengthValue.setValue(reader.readUnsignedShort());
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer)
    {
        LengthValue lengthValue = TypeHelper.tryCast(record, LengthValue.class);
        if (lengthValue == null)
        {
            throw new ArgumentException(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                                                                " don't write object ",
                                                                DelegateUtils.getTypeInfo(record).getName()}));
        }

        // The write uses the unsigned form to match the read, so a value obtained from read is
        // written back unchanged.
        writer.writeUnsignedShort(lengthValue.getValue());
    }
}
