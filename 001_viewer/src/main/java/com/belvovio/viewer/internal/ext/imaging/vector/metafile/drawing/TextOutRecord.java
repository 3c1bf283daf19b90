/*
 * Reads, sizes, writes and plays one text-out record. The text bytes and the drawing position go
 * into a TextRecordBase, which getLength, writeTo and play all use later, so read must run before
 * them. The text is padded to an even byte count with padded, and the same rule sets where the
 * point starts in both read and writeTo.
 */
package com.belvovio.viewer.internal.ext.imaging.vector.metafile.drawing;

import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.drawing.style2.TextRecordBase;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;
import java.awt.Point;

/**
 * Draws a string: byte count, the string padded to an even length, then y and x.
 */
public final class TextOutRecord extends BaseRecord
{
    /**
     * Holds the text bytes and location. It stays null until read runs.
     */
    TextRecordBase text;

    @Override
    public int getType()
    {
        return 0x0521;
    }

    @Override
    public void read(byte[] bytes, int offset, int length)
    {
        // The byte count is unsigned, from 0 to 65535.
        int count = ByteUtils.readUnsignedShort(bytes, offset);
        offset += 2;
        text = new TextRecordBase();
        text.setData(TextRecordBase.copyBytes(bytes, offset, count));
        // The padding byte after an odd-length string is skipped: 5 text bytes advance the offset
        // by 6.
        offset += padded(count);
        // y is stored before x, so x is read from offset + 2 and y from offset.
        text.setLocation(new Point(ByteUtils.readShort(bytes, offset + 2), ByteUtils.readShort(bytes, offset)));
    }

    @Override
    public int getLength()
    {
        // 2 bytes of count, the padded text, then 4 bytes of point: 5 text bytes give 6 + 6 = 12.
        return 6 + padded(text.getData().length);
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        byte[] data = text.getData();
        ByteUtils.writeShort(bytes, offset, (short) data.length);
        offset += 2;
        System.arraycopy(data, 0, bytes, offset, data.length);
        // The padding byte is stepped over but not written.
        offset += padded(data.length);
        ByteUtils.writeReversedShortPoint(bytes, offset, text.getLocation());
        // The returned offset points just past the 4 bytes of the point.
        return offset + 4;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        graphics.drawText(metafile, text, 2, 0.0f, 0.0f);
    }

    private static int padded(int count)
    {
        // Rounds up to even: 5 gives 6 / 2 * 2 = 6, 4 gives 4 and 0 gives 0.
        return (count + 1) / 2 * 2;
    }
}
