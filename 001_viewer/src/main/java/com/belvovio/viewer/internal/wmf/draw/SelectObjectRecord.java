package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.fontdata.RectangleRegion;
import java.io.IOException;

public final class SelectObjectRecord extends BaseRecord
{
    short brushIndex;
    short regionIndex;

    @Override
    public void read(byte[] bytes, int offset, int length) throws GraphicsException, IOException
    {
        // The payload is two 16-bit values, brush index then region index. This matches
        // getLength of 4 and the order in writeTo.
        brushIndex = ByteUtils.readShort(bytes, offset);
        offset += 2;

        regionIndex = ByteUtils.readShort(bytes, offset);
        offset += 2;
    }

    @Override
    public int getType()
    {
        return 0x0228;
    }

    @Override
    public int getLength()
    {
        return 4;
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        ByteUtils.writeShort(bytes, offset, brushIndex);
        offset += 2;

        ByteUtils.writeShort(bytes, offset, regionIndex);
        offset += 2;

        return offset;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        RectangleRegion region = graphics.getRegion(regionIndex);
        // An index with no region raises GraphicsException instead of drawing nothing.
        if (region == null)
        {
            throw new GraphicsException("MetafileImage broken.");
        }

        // State is saved around the fill so the brush selected here does not carry over
        // to later records.
        graphics.saveState();
        {
            graphics.applyResource(brushIndex);
            graphics.fillShape(region);
        }
        graphics.restoreState(-1);

        super.play(graphics, metafile, ident);
    }
}
