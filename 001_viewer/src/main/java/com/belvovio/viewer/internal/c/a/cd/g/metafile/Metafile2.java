package com.belvovio.viewer.internal.c.a.cd.g.metafile;

import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.imaging.formats.metafiles.wmf.headers.PlaceableHeader;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;
import com.belvovio.viewer.internal.wmf.WmfReader;
import java.awt.Rectangle;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A WMF stream read into its records, which play in order onto a graphics context.
 */
public class Metafile2 extends com.belvovio.viewer.internal.metafile3.Metafile2
{
    private final List<BaseRecord> records = new ArrayList<>();
    private final PlaceableHeader placeableHeader;

    public Metafile2(InputStream input) throws GraphicsException
    {
        WmfReader reader = new WmfReader();
        reader.load(input);
        placeableHeader = reader.getPlaceableHeader();
        for (BaseRecord record = reader.nextRecord(); record != null; record = reader.nextRecord())
        {
            records.add(record);
        }
    }

    /**
     * Plays all records; the placeable header's bounds, when present, are the window until a
     * record sets another.
     */
    public void play(GraphicsContext graphics) throws GraphicsException
    {
        if (placeableHeader != null)
        {
            Rectangle bounds = placeableHeader.bounds;
            graphics.setWindowOrg(bounds.x, bounds.y);
            graphics.setWindowExt(bounds.width, bounds.height);
        }
        for (int i = 0; i < records.size(); i++)
        {
            records.get(i).play(graphics, this, i);
        }
    }
}
