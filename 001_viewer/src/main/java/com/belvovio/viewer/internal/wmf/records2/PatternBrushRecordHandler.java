/*
 * Reads and writes a pattern brush record: a style int, a reference point, an optional reserved
 * short, height, width and an offset point, followed by an optional embedded bitmap. On read, the
 * record size decides whether the reserved short or the bitmap is present; on write, whether an
 * image is set decides it. The two rules must agree for a round trip.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.EmbeddedImage;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.PatternBrush;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

public class PatternBrushRecordHandler extends RecordHandler
{

    @Override
    public void readRecord(final WmfRecord record, final WmfBinaryReader binaryReader, final RecordContext context)
    {

        final PatternBrush patternBrush = TypeHelper.cast(record, PatternBrush.class);
        if (patternBrush == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't read object ", TypeNames.of(record).getName() }));
        }

        // A record longer than its fixed part carries a bitmap
        final boolean isEmbeddedImage = context.getSize() != (context.getFunction() >> 8) + 3;

        // Example of the size test: function 0x0300 gives 3 after the shift, so a size of 6 means
        // no bitmap and any other size means one.
        patternBrush.setStyle(binaryReader.readInt());
        patternBrush.setReference(binaryReader.readPointYX());

        if (!isEmbeddedImage)
        {
            // The reserved short exists only in the variant without a bitmap, so reading it
            // otherwise would shift every later field by two bytes.
            patternBrush.setReserved(binaryReader.readShort());
        }

        patternBrush.setHeight(binaryReader.readShort());
        patternBrush.setWidth(binaryReader.readShort());
        patternBrush.setOffset(binaryReader.readPointYX());

        if (isEmbeddedImage)
        {
            patternBrush.setImage(new EmbeddedImage());
            // Alignment 2 falls into the branch of readDibBitmap that keeps no padding, so pixel
            // data is read right after the bitmap header.
            DibRecordHelper.readDibBitmap(patternBrush.getImage(), binaryReader, 2, context.getSize());
        }
    }

    @Override
    public void writeRecord(final WmfRecord record, final RecordWriter writer)
    {
        final PatternBrush patternBrush = TypeHelper.cast(record, PatternBrush.class);
        if (patternBrush == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't write object ", TypeNames.of(record).getName() }));
        }

        writer.writeInt(patternBrush.getStyle());
        writer.writePointYX(patternBrush.getReference());

        // Decided by the image field rather than the record size, mirroring the read-side rule.
        if (patternBrush.getImage() == null)
        {
            writer.writeShort((short) patternBrush.getReserved());
        }

        writer.writeShort(patternBrush.getHeight());
        writer.writeShort(patternBrush.getWidth());
        writer.writePointYX(patternBrush.getOffset());

        if (patternBrush.getImage() != null)
        {
            DibRecordHelper.writeDibBitmap(patternBrush.getImage(), writer);
        }
    }
}
