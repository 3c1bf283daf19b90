package com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects;

import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.ShortValueRecord;

/**
 * Makes the pen, brush or font at the index in the body the current one.
 */
public final class SelectObjectRecord extends ShortValueRecord
{
    @Override
    public int getType()
    {
        return 0x012D;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        graphics.applyResource(value);
    }
}
