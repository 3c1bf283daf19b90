/*
 * Reads and writes a rectangle as four 16-bit values in bottom, right, top, left order and holds
 * it as a java.awt.Rectangle of x, y, width and height. read and writeTo convert between the two
 * forms, and getLength fixes the body at 8 bytes.
 */
package com.belvovio.viewer.internal.core.graphics.imaging.wmf.records;

import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * A record whose body ends with a rectangle stored as bottom, right, top, left.
 */
public abstract class BoundsRecord extends BaseRecord
{
    /**
     * Null until read runs or the second constructor sets it; writeTo needs it set.
     */
    protected Rectangle rectangle;

    protected BoundsRecord()
    {
    }

    protected BoundsRecord(Rectangle rectangle)
    {
        this.rectangle = rectangle;
    }

    @Override
    public void read(byte[] bytes, int offset, int length) throws GraphicsException, IOException
    {
        int bottom = ByteUtils.readShort(bytes, offset);
        int right = ByteUtils.readShort(bytes, offset + 2);
        int top = ByteUtils.readShort(bytes, offset + 4);
        int left = ByteUtils.readShort(bytes, offset + 6);
        // Example: bottom 50, right 40, top 10, left 20 gives x 20, y 10, width 20, height 40; a
        // right below left gives a negative width, which is kept as is.
        rectangle = new Rectangle(left, top, right - left, bottom - top);
    }

    @Override
    public int getLength()
    {
        return 8;
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        // Bottom and right are rebuilt as y + height and x + width; the casts keep only the low 16
        // bits of larger sums.
        ByteUtils.writeShort(bytes, offset, (short) (rectangle.y + rectangle.height));
        ByteUtils.writeShort(bytes, offset + 2, (short) (rectangle.x + rectangle.width));
        ByteUtils.writeShort(bytes, offset + 4, (short) rectangle.y);
        ByteUtils.writeShort(bytes, offset + 6, (short) rectangle.x);
        // Returns the offset just past the 8 bytes written, where the next writer can start.
        return offset + 8;
    }
}
