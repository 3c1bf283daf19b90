/*
 * Reads, writes and fills a set of polygons. They are stored as a polygon count, then one 16-bit
 * point count per polygon, then the points of every polygon back to back at 4 bytes each. read
 * sizes all arrays in a first pass over the counts and fills them in a second pass. play passes
 * the whole set to fillSubpaths in one call, so the polygons are filled together rather than one
 * by one.
 */
package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;
import java.awt.Point;
import java.io.IOException;

public final class PolyPolygonRecord extends BaseRecord
{
    Point[][] polygons;

    @Override
    public void read(byte[] bytes, int offset, int length) throws GraphicsException, IOException
    {
        int count = ByteUtils.readUnsignedShort(bytes, offset);
        offset += 2;

        // Every polygon needs at least its own 2-byte count, so count * 2 bytes must remain after
        // the polygon count.
        if ((long) count * 2 > (long) bytes.length - offset)
        {
            throw new GraphicsException("MetafileImage broken.");
        }

        polygons = new Point[count][];
        // A long running total of points is compared after each count with the bytes left from the
        // current offset. With counts 3 and 5, 32 point bytes must remain after the second count.
        long totalPointCount = 0;
        for (int i = 0; i < count; i++)
        {
            int pointCount = ByteUtils.readUnsignedShort(bytes, offset);
            offset += 2;
            totalPointCount += pointCount;
            if (totalPointCount * 4 > (long) bytes.length - offset)
            {
                throw new GraphicsException("MetafileImage broken.");
            }
            polygons[i] = new Point[pointCount];
        }

        // By now offset sits just after the last count, where the points of the first polygon
        // begin.
        for (int i = 0; i < polygons.length; i++)
        {
            for (int j = 0; j < polygons[i].length; j++)
            {
                polygons[i][j] = ByteUtils.readShortPoint(bytes, offset);
                offset += 4;
            }
        }
    }

    @Override
    public int getType()
    {
        return 0x0538;
    }

    @Override
    public int getLength()
    {
        int totalPointCount = 0;
        for (int i = 0; i < polygons.length; i++)
        {
            totalPointCount += polygons[i].length;
        }

        // For example, two polygons with 3 and 5 points give 2 + 4 + 32 = 38 bytes.
        return 2 + polygons.length * 2 + totalPointCount * 4;
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        ByteUtils.writeShort(bytes, offset, (short) polygons.length);
        offset += 2;

        for (int i = 0; i < polygons.length; ++i)
        {
            // All counts are written before any points, mirroring the two passes in read.
            ByteUtils.writeShort(bytes, offset, (short) polygons[i].length);
            offset += 2;
        }
        for (int i = 0; i < polygons.length; ++i)
        {
            for (int j = 0; j < polygons[i].length; ++j)
            {
                ByteUtils.writeShortPoint(bytes, offset, polygons[i][j]);
                offset += 4;
            }
        }

        return offset;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        graphics.fillSubpaths(polygons);

        super.play(graphics, metafile, ident);
    }
}
