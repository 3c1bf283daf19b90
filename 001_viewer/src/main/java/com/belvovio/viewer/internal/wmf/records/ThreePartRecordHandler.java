/*
 * Reads and writes a RegionCounter as a signed 16-bit count, a signed 16-bit flags word and a
 * rectangle. The rectangle goes through the reversed-order reader and writer calls, and
 * toShortRect converts it on both sides. Any record that is not a RegionCounter makes either
 * method throw an ArgumentException.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.RegionCounter;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public class ThreePartRecordHandler extends RecordHandler
{
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord header)
    {
        // A null cast result means the record is of another type, and throwing here leaves the
        // stream unread.
        RegionCounter regionCounter = TypeHelper.tryCast(record, RegionCounter.class);
        if (regionCounter == null)
        {
            throw new ArgumentException(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                                                                " don't read object ",
                                                                DelegateUtils.getTypeInfo(record).getName()}));
        }

        // The count and flags come before the rectangle, and both are read as signed, so a field
        // of all ones reads as -1.
        regionCounter.setCount(reader.readShort());
        regionCounter.setFlags(reader.readShort());
        // The rectangle is read with the reversed-order call and converted by toShortRect before
        // it is stored; write uses the matching reversed call so the edge order survives a round
        // trip.
        regionCounter.setRegion(reader.readRectReversed().toShortRect());
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer)
    {
        RegionCounter regionCounter = TypeHelper.tryCast(record, RegionCounter.class);
        if (regionCounter == null)
        {
            throw new ArgumentException(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(),
                                                                " don't write object ",
                                                                DelegateUtils.getTypeInfo(record).getName()}));
        }

        writer.writeShort(regionCounter.getCount());
        writer.writeShort(regionCounter.getFlags());
        // The region passes through toShortRect again before it is written, mirroring the
        // conversion done on read.
        writer.writeRectangleReversed(regionCounter.getRegion().toShortRect());
    }
}
