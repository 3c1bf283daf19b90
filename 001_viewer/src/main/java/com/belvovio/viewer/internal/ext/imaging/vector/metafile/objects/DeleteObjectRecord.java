/*
 * Plays a record whose short value is an object-table index. It passes that index to the graphics
 * context's deleteObject, which frees a slot that create records such as the brush and pen records
 * fill through addObject.
 */
package com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects;

import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.ShortValueRecord;

/**
 * Frees the slot of the object table at the index in the body.
 */
public final class DeleteObjectRecord extends ShortValueRecord
{
    @Override
    public int getType()
    {
        return 0x01F0;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        graphics.deleteObject(value);
    }
}
