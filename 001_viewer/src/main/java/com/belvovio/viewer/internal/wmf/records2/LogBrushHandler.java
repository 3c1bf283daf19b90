package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.LogBrushRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * Brush record: an unsigned style, a 32-bit color and an unsigned hatch.
 */
public class LogBrushHandler extends RecordHandler
{
    @Override
    public void readRecord(final WmfRecord record, final WmfBinaryReader binaryReader, final RecordContext context)
    {
        final LogBrushRecord brush = TypeHelper.cast(record, LogBrushRecord.class);
        if (brush == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't read object ", TypeNames.of(record).getName() }));
        }

        brush.getBrush().setStyle(binaryReader.readUnsignedShort());
        brush.getBrush().setColor(binaryReader.readRgbColor());
        brush.getBrush().setHatch(binaryReader.readUnsignedShort());
    }

    @Override
    public void writeRecord(final WmfRecord record, final RecordWriter writer)
    {
        final LogBrushRecord brush = TypeHelper.cast(record, LogBrushRecord.class);
        if (brush == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't write object ", TypeNames.of(record).getName() }));
        }

        writer.writeUnsignedShort(brush.getBrush().getStyle());
        writer.writeRgbColor(brush.getBrush().getColor());
        writer.writeUnsignedShort(brush.getBrush().getHatch());
    }
}
