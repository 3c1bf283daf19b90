/*
 * Reads a four-byte colour reference through ColorRefRecord and, when played, sets the graphics
 * context's text colour.
 */
package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;

/**
 * Sets the colour text is drawn in.
 */
public final class SetTextColorRecord extends ColorRefRecord
{
    @Override
    public int getType()
    {
        return 0x0209;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // toColor takes red from the low byte, so a colour reference of 0x000000FF gives pure red.
        graphics.setTextColor(toColor(colorRef));
    }
}
