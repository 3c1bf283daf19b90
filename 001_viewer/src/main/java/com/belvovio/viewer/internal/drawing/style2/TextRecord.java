/*
 * Reads one record body into fields and writes it back in the same layout. getSize gives how many
 * bytes write fills, and the target array must hold that many from the offset.
 */
package com.belvovio.viewer.internal.drawing.style2;

import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * The body of an extended text-out record: y, x, byte count, options, a rectangle when the options
 * ask for clipping or an opaque background, the string padded to an even length, then optional
 * character spacing values, kept as they were read.
 */
public class TextRecord extends TextRecordBase
{
    private static final int OPAQUE_OR_CLIPPED = 0x0006;

    private int options;
    private Rectangle rectangle;
    private byte[] spacing = new byte[0];

    public void read(byte[] bytes, int offset, int length)
    {
        // Whatever follows the padded string up to end is kept as spacing.
        int end = offset + length;
        int y = ByteUtils.readShort(bytes, offset);
        int x = ByteUtils.readShort(bytes, offset + 2);
        location = new Point(x, y);
        int count = ByteUtils.readUnsignedShort(bytes, offset + 4);
        options = ByteUtils.readUnsignedShort(bytes, offset + 6);
        offset += 8;
        // The rectangle is reset so that a reused object doesn't keep the rectangle of an earlier
        // read.
        rectangle = null;
        if ((options & OPAQUE_OR_CLIPPED) != 0)
        {
            int left = ByteUtils.readShort(bytes, offset);
            int top = ByteUtils.readShort(bytes, offset + 2);
            int right = ByteUtils.readShort(bytes, offset + 4);
            int bottom = ByteUtils.readShort(bytes, offset + 6);
            // The corners are stored as width and height, and write adds them back: left 10 and
            // right 30 give width 20, which writes 30 again.
            rectangle = new Rectangle(left, top, right - left, bottom - top);
            offset += 8;
        }
        data = copyBytes(bytes, offset, count);
        // Skips the pad byte after an odd count, so 5 characters take 6 bytes.
        offset += padded(count);
        // max(0, …) keeps the length from going negative when the padded string runs to or past
        // end.
        spacing = copyBytes(bytes, offset, Math.max(0, end - offset));
    }

    public int getSize()
    {
        // For 5 characters, no rectangle and 4 spacing bytes this is 8 + 6 + 4 = 18.
        return 8 + (rectangle != null ? 8 : 0) + padded(data.length) + spacing.length;
    }

    /**
     * Writes the body at offset and returns the offset after it.
     */
    public int write(byte[] bytes, int offset)
    {
        ByteUtils.writeShort(bytes, offset, (short) location.y);
        ByteUtils.writeShort(bytes, offset + 2, (short) location.x);
        // The count comes from the current length of data, not from the count that was read.
        ByteUtils.writeShort(bytes, offset + 4, (short) data.length);
        ByteUtils.writeShort(bytes, offset + 6, (short) options);
        offset += 8;
        if (rectangle != null)
        {
            ByteUtils.writeShort(bytes, offset, (short) rectangle.x);
            ByteUtils.writeShort(bytes, offset + 2, (short) rectangle.y);
            ByteUtils.writeShort(bytes, offset + 4, (short) (rectangle.x + rectangle.width));
            ByteUtils.writeShort(bytes, offset + 6, (short) (rectangle.y + rectangle.height));
            offset += 8;
        }
        // The pad byte is skipped, not written, so it keeps whatever the target array held there.
        System.arraycopy(data, 0, bytes, offset, data.length);
        offset += padded(data.length);
        System.arraycopy(spacing, 0, bytes, offset, spacing.length);
        return offset + spacing.length;
    }

    private static int padded(int count)
    {
        // Rounds up to an even number: 0 gives 0, 3 gives 4 and 4 gives 4.
        return (count + 1) / 2 * 2;
    }
}
