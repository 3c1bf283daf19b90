/*
 * Wraps a TextRecord. read parses the whole payload into a new one, getLength and writeTo pass on
 * that object's size and its write, and play draws it through the graphics context. text is set
 * only by read, so read must run before getLength, writeTo or play.
 */
package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;
import com.belvovio.viewer.internal.drawing.style2.TextRecord;
import java.io.IOException;

public final class MetafileRecord extends BaseRecord
{
    TextRecord text;

    @Override
    public void read(byte[] bytes, int offset, int length) throws GraphicsException, IOException
    {
        // Each read builds a fresh TextRecord and replaces any earlier one.
        text = new TextRecord();
        text.read(bytes, offset, length);
    }

    @Override
    public int getType()
    {
        return 0x0A32;
    }

    @Override
    public int getLength()
    {
        // The length follows the parsed text content, not a fixed size.
        return text.getSize();
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        return text.write(bytes, offset);
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // this.text is the TextRecord read from the stream.
        graphics.drawText(metafile, this.text, 2, 0.0f, 0.0f);
        // The base play runs after the text has been drawn.
        super.play(graphics, metafile, ident);
    }
}
