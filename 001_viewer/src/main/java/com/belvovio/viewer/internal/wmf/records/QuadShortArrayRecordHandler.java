/*
 * Reads and writes a ShortRect as four signed 16-bit values in the order left, top, right, bottom.
 * Reading fills the rectangle through its setters one value at a time, while writing packs the
 * same four values into an array and emits them in one call. If either method is given a record
 * that is not a ShortRect, it throws an ArgumentException.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ShortRect;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public class QuadShortArrayRecordHandler extends RecordHandler
{
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord header)
    {
        // A null here means the record is of another type; the guard runs before the reader
        // advances, so a rejected record consumes no bytes.
        ShortRect shortRect = TypeHelper.tryCast(record, ShortRect.class);
        if (shortRect == null)
        {
            throw new ArgumentException(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                                                                " don't read object ",
                                                                DelegateUtils.getTypeInfo(record).getName()}));
        }

        // This order must match the array written below; swapping any two setters would transpose
        // edges on every round trip.
        shortRect.setLeft(reader.readShort());
        shortRect.setTop(reader.readShort());
        shortRect.setRight(reader.readShort());
        shortRect.setBottom(reader.readShort());
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer)
    {
        ShortRect shortRect = TypeHelper.tryCast(record, ShortRect.class);
        if (shortRect == null)
        {
            throw new ArgumentException(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                                                                " don't write object ",
                                                                DelegateUtils.getTypeInfo(record).getName()}));
        }

        // The order of this array literal must follow the four setters in read, or a written
        // rectangle reads back with its edges swapped.
        writer.writeShorts(new short[]{shortRect.getLeft(), shortRect.getTop(), shortRect.getRight(),
                                       shortRect.getBottom()});
    }
}
