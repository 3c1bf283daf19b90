/*
 * Reads and writes a pen record: the superclass reads its leading part, then a style and a width
 * follow as unsigned shorts, and a device-independent bitmap ends the record. A new EmbeddedImage
 * is created on every read and filled by DibRecordHelper.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.EmbeddedImage;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.PenRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

public class PenRecordHandler extends RegionIndexHandler
{

    @Override
    public void readRecord(final WmfRecord record, final WmfBinaryReader binaryReader, final RecordContext context)
    {
        final PenRecord pen = TypeHelper.cast(record, PenRecord.class);
        if (pen == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't read object ", TypeNames.of(record).getName() }));
        }

        // Runs after the type check and before the pen fields, so the style is read from the bytes
        // that follow the superclass part.
        super.readRecord(record, binaryReader, context);

        pen.setStyle(binaryReader.readUnsignedShort());
        pen.setWidth(binaryReader.readUnsignedShort());

        pen.setImage(new EmbeddedImage());
        // The width doubles as the padding alignment: width 0 rounds extra bytes to a multiple of
        // 4, width 1 to a multiple of 2, and any other width keeps none.
        DibRecordHelper.readDibBitmap(pen.getImage(), binaryReader, pen.getWidth(), context.getSize());
    }

    @Override
    public void writeRecord(final WmfRecord record, final RecordWriter writer)
    {
        final PenRecord pen = TypeHelper.cast(record, PenRecord.class);
        if (pen == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't write object ", TypeNames.of(record).getName() }));
        }

        // The index is written as one int in place of a superclass write, so it must match the
        // bytes the superclass reads for a round trip.
        writer.writeInt(pen.getIndex());

        writer.writeUnsignedShort(pen.getStyle());
        writer.writeUnsignedShort(pen.getWidth());
        DibRecordHelper.writeDibBitmap(pen.getImage(), writer);
    }
}
