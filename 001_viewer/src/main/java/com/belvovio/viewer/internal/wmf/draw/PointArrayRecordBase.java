/*
 * Shared storage and byte layout for records that hold one list of points: an unsigned 16-bit
 * count, then that many points of 4 bytes each. Subclasses add the type code and play.
 */
package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;
import java.awt.Point;
import java.io.IOException;

public abstract class PointArrayRecordBase extends BaseRecord
{
    protected Point[] points;

    protected PointArrayRecordBase()
    {
    }

    protected PointArrayRecordBase(Point[] points)
    {
        this.points = points;
    }

    @Override
    public void read(byte[] bytes, int offset, int length) throws GraphicsException, IOException
    {
        // Read unsigned, so the count ranges from 0 to 65535.
        int count = ByteUtils.readUnsignedShort(bytes, offset);
        offset += 2;

        // Long arithmetic keeps count * 4 from overflowing. The check is made against the bytes
        // left in the buffer, not against length; for example, a count of 10 needs 40 bytes after
        // the count.
        if ((long) count * 4 > (long) bytes.length - offset)
        {
            throw new GraphicsException("MetafileImage broken.");
        }

        points = new Point[count];
        for (int i = 0; i < count; i++)
        {
            points[i] = ByteUtils.readShortPoint(bytes, offset);
            offset += 4;
        }
    }

    @Override
    public int getLength()
    {
        // For example, 3 points give 2 + 12 = 14 bytes.
        return 2 + points.length * 4;
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        // The cast keeps the low 16 bits, which read turns back into 0 to 65535.
        ByteUtils.writeShort(bytes, offset, (short) points.length);
        offset += 2;

        for (int i = 0; i < points.length; ++i)
        {
            ByteUtils.writeShortPoint(bytes, offset, points[i]);
            offset += 4;
        }

        return offset;
    }
}
