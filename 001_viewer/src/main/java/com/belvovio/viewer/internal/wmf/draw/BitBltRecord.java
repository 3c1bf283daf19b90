/*
 * Reads, writes and plays a 12-byte record: a 32-bit raster operation code followed by a rectangle
 * whose four 16-bit fields are stored in reverse order as height, width, y and x. Play passes the
 * operation to the graphics context with no source and the same rectangle as both bounds.
 */
package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;
import java.awt.Rectangle;
import java.io.IOException;

public final class BitBltRecord extends BaseRecord
{
    int rasterOp;
    Rectangle bounds;

    @Override
    public void read(byte[] bytes, int offset, int length) throws GraphicsException, IOException
    {
        rasterOp = ByteUtils.readInt(bytes, offset);
        offset += 4;

        // The fields run backwards in the bytes, so x is last at offset + 6 and height is first at
        // offset.
        int x = ByteUtils.readShort(bytes, offset + 6);
        int y = ByteUtils.readShort(bytes, offset + 4);
        int width = ByteUtils.readShort(bytes, offset + 2);
        int height = ByteUtils.readShort(bytes, offset);

        bounds = new Rectangle(x, y, width, height);
    }

    @Override
    public int getType()
    {
        return 0x061d;
    }

    @Override
    public int getLength()
    {
        return 12;
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        ByteUtils.writeInt(bytes, offset, rasterOp);
        offset += 4;

        // The fields are written back in stored order, height first, to match read; the casts keep
        // only the low 16 bits of each value.
        ByteUtils.writeShort(bytes, offset, (short) bounds.height);
        offset += 2;

        ByteUtils.writeShort(bytes, offset, (short) bounds.width);
        offset += 2;

        ByteUtils.writeShort(bytes, offset, (short) bounds.y);
        offset += 2;

        ByteUtils.writeShort(bytes, offset, (short) bounds.x);
        offset += 2;

        // The returned offset is 12 bytes past the start, matching getLength.
        return offset;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // null stands in for the source, and bounds is passed both as source and as destination
        // rectangle.
        graphics.drawRasterOp(rasterOp, null, bounds, bounds);

        super.play(graphics, metafile, ident);
    }
}
