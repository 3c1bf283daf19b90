/*
 * Reads and writes a record holding a mode, an RGB color and an x and y coordinate, after checking
 * that the record is a RegionRecord. Both directions use the same field order.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.RegionRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

public class RegionRecordHandler extends RecordHandler
{
    @Override
    public void readRecord(final WmfRecord record, final WmfBinaryReader binaryReader, final RecordContext context)
    {

        // A record of another type is rejected before any bytes are consumed.
        final RegionRecord region = TypeHelper.cast(record, RegionRecord.class);

        if (region == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't read object ", TypeNames.of(record).getName() }));
        }

        // Mode is read unsigned, so values up to 65535 are kept as positive ints; x and y are
        // signed shorts.
        region.setMode(binaryReader.readUnsignedShort());
        // The color's byte layout is left to readRgbColor and writeRgbColor, which must stay
        // paired.
        region.setColor(binaryReader.readRgbColor());
        region.setX(binaryReader.readShort());
        region.setY(binaryReader.readShort());
    }

    @Override
    public void writeRecord(final WmfRecord record, final RecordWriter writer)
    {
        final RegionRecord region = TypeHelper.cast(record, RegionRecord.class);
        if (region == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't write object ", TypeNames.of(record).getName() }));
        }

        // Written in the read order (mode, color, x, y), so the record keeps its size and layout.
        writer.writeUnsignedShort(region.getMode());
        writer.writeRgbColor(region.getColor());
        writer.writeShort(region.getX());
        writer.writeShort(region.getY());
    }
}
