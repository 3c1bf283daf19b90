package com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects;

import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.core.imaging.codepages.support.records.RawRecord;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;

/**
 * Creates a palette, kept as read; playing it takes a slot of the object table.
 */
public final class CreatePaletteRecord extends RawRecord
{
    public CreatePaletteRecord()
    {
        super(0x00F7);
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        graphics.addObject(this);
    }
}
