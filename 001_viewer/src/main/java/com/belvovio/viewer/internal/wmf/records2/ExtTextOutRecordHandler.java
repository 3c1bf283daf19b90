/*
 * Reads and writes a text-output record: a reference point, a character count and option flags, an
 * optional bounding rectangle, the text with its pad byte, and an optional spacing array. Both
 * directions use hasBoundsFlag, so the rectangle appears in the same place either way. Reading the
 * spacing array depends on how many bytes remain in the record, as measured by fitsBounds.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.common.lib.imaging.internal.binarywriter.RecordSizer;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.RecordType2610;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

public class ExtTextOutRecordHandler extends RecordHandler
{
    @Override
    public void readRecord(final WmfRecord record, final WmfBinaryReader binaryReader, final RecordContext context)
    {
        final RecordType2610 rec = TypeHelper.cast(record, RecordType2610.class);
        if (rec == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't read object ", TypeNames.of(record).getName() }));
        }

        rec.setReference(binaryReader.readPointYX());
        rec.setCharCount(binaryReader.readShort());
        rec.setOptions(binaryReader.readUnsignedShort());

        // Four unsigned shorts are read here and written back from getX, getY, getWidth and
        // getHeight in that order, so the constructor's argument order must match those getters.
        if (hasBoundsFlag(rec))
        {
            rec.setBounds(new Rectangle2(binaryReader.readUnsignedShort(), binaryReader.readUnsignedShort(), binaryReader.readUnsignedShort(),
                    binaryReader.readUnsignedShort()));
        }

        // The one-element array lets readFixedString hand back a pad byte, which is kept so
        // writeRecord can pad the text the same way.
        final byte[] padByte = { 0 };
        rec.setText(binaryReader.readFixedString(rec.getCharCount(), padByte));
        rec.setPadByte(padByte[0]);

        // The character spacing array is optional and only read when it fits in the record
        if (fitsBounds(binaryReader, context, rec))
        {
            rec.setDx(binaryReader.readShorts(rec.getCharCount()));
        }
    }

    @Override
    public void writeRecord(final WmfRecord record, final RecordWriter writer)
    {
        final RecordType2610 rec = TypeHelper.cast(record, RecordType2610.class);
        if (rec == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't write object ", TypeNames.of(record).getName() }));
        }

        writer.writePointYX(rec.getReference());
        // The count written is the current text length, not the stored charCount, so edited text
        // stays consistent with its count.
        writer.writeShort((short) rec.getText().length());
        writer.writeUnsignedShort(rec.getOptions());

        if (hasBoundsFlag(rec))
        {
            final Rectangle2 bounds = rec.getBounds();
            writer.writeUnsignedShort(bounds.getX());
            writer.writeUnsignedShort(bounds.getY());
            writer.writeUnsignedShort(bounds.getWidth());
            writer.writeUnsignedShort(bounds.getHeight());
        }

        writer.writePaddedString(rec.getText(), rec.getPadByte());
        if (rec.getDx() != null)
        {
            writer.writeShorts(rec.getDx());
        }
    }

    private static boolean hasBoundsFlag(final RecordType2610 rec)
    {
        final int options = rec.getOptions();
        // True when bit value 2 or bit value 4 is set; e.g. options 6 or 4 give true, and options
        // 1 gives false.
        return (options & 2) == 2 || (options & 4) == 4;
    }

    /**
     * Remaining bytes are base plus record size minus position. Example: base 0, size 40 and
     * position 30 leave 10, so 5 characters (10 bytes) fit and the spacing array is read, while 6
     * would not.
     */
    private static boolean fitsBounds(final WmfBinaryReader binaryReader, final RecordContext context, final RecordType2610 rec)
    {
        final long size = RecordSizer.sizeOf(context);
        final long remaining = binaryReader.getBase() + size - binaryReader.getPosition();
        return textByteCount(rec) <= remaining;
    }

    /**
     * Two bytes per character, one short of the spacing array each.
     */
    private static int textByteCount(final RecordType2610 rec)
    {
        return rec.getCharCount() * 2;
    }
}
