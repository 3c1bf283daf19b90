package com.belvovio.viewer.internal.lib.imaging.dotnet.system.records;

import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import java.io.IOException;

/**
 * A WMF record: its function code, its body (read from and written to bytes, without the 6-byte
 * record header) and what it does when played. A record without a body reads and writes nothing,
 * and playing does nothing unless a subclass draws or changes the graphics state.
 */
public abstract class BaseRecord
{
    public abstract int getType();

    public void read(byte[] bytes, int offset, int length) throws GraphicsException, IOException
    {
    }

    /**
     * Returns the length of the body in bytes.
     */
    public int getLength()
    {
        return 0;
    }

    /**
     * Writes the body at offset and returns the offset after it.
     */
    public int writeTo(byte[] bytes, int offset)
    {
        return offset;
    }

    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
    }
}
