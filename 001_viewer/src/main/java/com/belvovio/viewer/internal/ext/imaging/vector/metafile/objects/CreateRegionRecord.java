package com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects;

import com.belvovio.viewer.internal.c.a.cd.g.fontdata.RectangleRegion;
import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.core.imaging.codepages.support.records.RawRecord;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import java.awt.Rectangle;
import java.awt.geom.Area;

/**
 * Creates a region. The body is kept as read; playing it builds the region from its scans: after
 * a 10-byte object header, the scan count (byte 10), the largest scan (12) and the bounds (14,
 * left, top, right, bottom), each scan holds a count, top, bottom, count / 2 pairs of left and
 * right, and the count again. A region without scans covers its bounds.
 */
public final class CreateRegionRecord extends RawRecord
{
    public CreateRegionRecord()
    {
        super(0x06FF);
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        int scanCount = ByteUtils.readUnsignedShort(data, 10);
        RectangleRegion region = new RectangleRegion();
        if (scanCount == 0)
        {
            region.add(new Area(rectangle(14, 16, 18, 20)));
        }
        int offset = 22;
        for (int i = 0; i < scanCount; i++)
        {
            int count = ByteUtils.readUnsignedShort(data, offset);
            for (int j = 0; j < count / 2; j++)
            {
                int line = offset + 6 + j * 4;
                region.add(new Area(rectangle(line, offset + 2, line + 2, offset + 4)));
            }
            offset += 8 + count * 2;
        }
        graphics.addObject(region);
    }

    private Rectangle rectangle(int leftAt, int topAt, int rightAt, int bottomAt)
    {
        int left = ByteUtils.readShort(data, leftAt);
        int top = ByteUtils.readShort(data, topAt);
        return new Rectangle(left, top, ByteUtils.readShort(data, rightAt) - left, ByteUtils.readShort(data, bottomAt) - top);
    }
}
