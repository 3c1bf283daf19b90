/*
 * Fills a region picked by the single 16-bit value that ShortValueRecord reads and writes. No
 * resource is applied here, so the fill uses whatever brush is current in the graphics context.
 */
package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.ShortValueRecord;
import com.belvovio.viewer.internal.c.a.cd.g.fontdata.RectangleRegion;

public final class ObjectDrawRecord extends ShortValueRecord
{
    public ObjectDrawRecord()
    {
        super();
    }

    public ObjectDrawRecord(int value)
    {
        super(value);
    }

    @Override
    public int getType()
    {
        return 0x012B;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // The short value indexes the regions, and a missing entry raises
        // GraphicsException.
        RectangleRegion region = graphics.getRegion(value);
        if (region == null)
        {
            throw new GraphicsException("MetafileImage broken.");
        }
        graphics.fillShape(region);

        // Reached only when the region exists and the fill returned without an exception.
        super.play(graphics, metafile, ident);
    }
}
