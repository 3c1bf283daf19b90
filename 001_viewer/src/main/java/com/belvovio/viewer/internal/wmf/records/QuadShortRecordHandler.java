/*
 * Moves the four edges of a ShortRectWrapper to and from the stream as signed 16-bit values: left,
 * top, right, bottom. The byte layout is the same as in the ShortRect handler, and only the
 * accepted record type differs. Either method throws an ArgumentException when given anything
 * other than a ShortRectWrapper.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ShortRectWrapper;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public class QuadShortRecordHandler extends RecordHandler
{
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord header)
    {
        // The cast must succeed before anything is read; on null, no bytes are consumed and the
        // exception names both types.
        ShortRectWrapper shortRectWrapper = TypeHelper.tryCast(record, ShortRectWrapper.class);
        if (shortRectWrapper == null)
        {
            throw new ArgumentException(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                                                                " don't read object ",
                                                                DelegateUtils.getTypeInfo(record).getName()}));
        }

        // Four reads in sequence take the whole rectangle, so the values 10, 20, 110 and 70 set
        // left 10, top 20, right 110 and bottom 70.
        shortRectWrapper.setLeft(reader.readShort());
        shortRectWrapper.setTop(reader.readShort());
        shortRectWrapper.setRight(reader.readShort());
        shortRectWrapper.setBottom(reader.readShort());
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer)
    {
        ShortRectWrapper shortRectWrapper = TypeHelper.tryCast(record, ShortRectWrapper.class);
        if (shortRectWrapper == null)
        {
            throw new ArgumentException(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                                                                " don't write object ",
                                                                DelegateUtils.getTypeInfo(record).getName()}));
        }

        // The array fixes the output order, which must mirror the four setters in read for the
        // data to survive a round trip.
        writer.writeShorts(new short[]{shortRectWrapper.getLeft(), shortRectWrapper.getTop(),
                                       shortRectWrapper.getRight(), shortRectWrapper.getBottom()});
    }
}
