/*
 * Base for WMF records whose 4-byte body is one point stored y before x. read and writeTo convert
 * between that order and a java.awt.Point, and subclasses use the point when played.
 */
package com.belvovio.viewer.internal.lib.imaging.dotnet.system.records;

import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import java.awt.Point;

/**
 * A record whose body is one point, stored y first, then x.
 */
public abstract class PointRecord extends BaseRecord
{
    protected Point point;

    protected PointRecord()
    {
    }

    protected PointRecord(int x, int y)
    {
        point = new Point(x, y);
    }

    @Override
    public void read(byte[] bytes, int offset, int length)
    {
        // y sits at offset and x at offset + 2, so the later short is passed first as x.
        point = new Point(ByteUtils.readShort(bytes, offset + 2), ByteUtils.readShort(bytes, offset));
    }

    @Override
    public int getLength()
    {
        return 4;
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        ByteUtils.writeReversedShortPoint(bytes, offset, point);
        // Matches getLength, so the next body can be written at the returned offset.
        return offset + 4;
    }
}
