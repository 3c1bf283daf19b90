/*
 * Shared eight-byte body for the viewport and window extent scaling records. It reads and writes
 * four shorts in one fixed order: the y ratio before the x ratio, and the denominator before the
 * numerator in each.
 */
package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;

/**
 * A record that scales an extent: y denominator, y numerator, x denominator, x numerator.
 */
abstract class ScaleExtRecord extends BaseRecord
{
    short yDenom;
    short yNum;
    short xDenom;
    short xNum;

    /**
     * The length argument is ignored; the four fields always come from offsets 0, 2, 4 and 6.
     */
    @Override
    public void read(byte[] bytes, int offset, int length)
    {
        yDenom = ByteUtils.readShort(bytes, offset);
        yNum = ByteUtils.readShort(bytes, offset + 2);
        xDenom = ByteUtils.readShort(bytes, offset + 4);
        xNum = ByteUtils.readShort(bytes, offset + 6);
    }

    @Override
    public int getLength()
    {
        return 8;
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        ByteUtils.writeShort(bytes, offset, yDenom);
        ByteUtils.writeShort(bytes, offset + 2, yNum);
        ByteUtils.writeShort(bytes, offset + 4, xDenom);
        ByteUtils.writeShort(bytes, offset + 6, xNum);
        // Returns offset plus 8, the same size that getLength reports.
        return offset + 8;
    }
}
