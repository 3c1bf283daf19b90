/*
 * Reads a pen record's three fields into the LogPenRecord's pen and writes them back in the order
 * they were read. Only readRecord and writeRecord are overridden; the base class's read and write
 * forward to them, so the registry's call to read arrives here.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.LogPenRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * Pen record: an unsigned style, the width as a point (x, then y) and a 32-bit color.
 */
public class LogPenHandler extends RecordHandler
{
    @Override
    public void readRecord(final WmfRecord record, final WmfBinaryReader binaryReader, final RecordContext context)
    {
        // The null check below stops a record that the cast does not yield as a LogPenRecord with
        // an ArgumentException naming both classes, before any bytes are consumed.
        final LogPenRecord pen = TypeHelper.cast(record, LogPenRecord.class);
        if (pen == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't read object ", TypeNames.of(record).getName() }));
        }

        pen.getPen().setUnits(binaryReader.readUnsignedShort());
        // readPointArray(1) reads exactly one point; element 0 is that point.
        pen.getPen().setOrigin(binaryReader.readPointArray(1)[0]);
        pen.getPen().setColor(binaryReader.readRgbColor());
    }

    @Override
    public void writeRecord(final WmfRecord record, final RecordWriter writer)
    {
        final LogPenRecord pen = TypeHelper.cast(record, LogPenRecord.class);
        if (pen == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't write object ", TypeNames.of(record).getName() }));
        }

        // Fields go out in the same order readRecord consumes them, so a body written here reads
        // back into the same pen.
        writer.writeUnsignedShort(pen.getPen().getUnits());
        // The single point is wrapped in an array to mirror readPointArray(1) on the read side.
        writer.writePoints(new Point2[] { pen.getPen().getOrigin() });
        writer.writeRgbColor(pen.getPen().getColor());
    }
}
