/*
 * Transfers a CountValue as one signed 16-bit value in both directions. Both methods narrow the
 * incoming record and throw an ArgumentException naming both types if it is not a CountValue.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.CountValue;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public class PointRecordHandler extends RecordHandler
{
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord header)
    {
        // tryCast returns null when the types do not match, and the exception stops the read
        // before any bytes are taken from the reader.
        CountValue countValue = TypeHelper.tryCast(record, CountValue.class);
        if (countValue == null)
        {
            throw new ArgumentException(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                                                                " don't read object ",
                                                                DelegateUtils.getTypeInfo(record).getName()}));
        }

        // This read is signed, unlike the unsigned handlers beside it, so the value ranges from
        // -32768 to 32767 and a field of all ones reads as -1.
        countValue.setValue(reader.readShort());
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer)
    {
        CountValue countValue = TypeHelper.tryCast(record, CountValue.class);
        if (countValue == null)
        {
            throw new ArgumentException(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                                                                " don't write object ",
                                                                DelegateUtils.getTypeInfo(record).getName()}));
        }

        // The write uses the signed call to match the read, so the value keeps its sign on a round
        // trip.
        writer.writeShort(countValue.getValue());
    }
}
