/*
 * Holds the ten-byte body of a pen-creation record and, when played, adds a pen built from its
 * colour and width to the graphics context's object table. read and writeTo share one layout:
 * style at byte 0, the width point as two shorts at byte 2, and the colour reference at byte 6.
 */
package com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects;

import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.ColorRefRecord;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;
import java.awt.Color;
import java.awt.Point;

/**
 * Creates a pen: style, width as a point (x is the width) and colour reference.
 */
public final class CreatePenIndirectRecord extends BaseRecord
{
    /**
     * Line-style value that play compares against the low byte of style; for example, a style of
     * 0x0105 matches it.
     */
    private static final int PS_NULL = 5;

    short style;
    Point width;
    int colorRef;

    @Override
    public int getType()
    {
        return 0x02FA;
    }

    @Override
    public void read(byte[] bytes, int offset, int length)
    {
        style = ByteUtils.readShort(bytes, offset);
        width = ByteUtils.readShortPoint(bytes, offset + 2);
        colorRef = ByteUtils.readInt(bytes, offset + 6);
    }

    @Override
    public int getLength()
    {
        return 10;
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        ByteUtils.writeShort(bytes, offset, style);
        ByteUtils.writeShortPoint(bytes, offset + 2, width);
        ByteUtils.writeInt(bytes, offset + 6, colorRef);
        // Returns the offset after the ten bytes; for example, 40 becomes 50.
        return offset + 10;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // The low byte of the style is the line style; the null style draws no outline.
        Color color = (style & 0xFF) == PS_NULL ? null : ColorRefRecord.toColor(colorRef);
        // Only width.x becomes the pen width. The y half of the point is read and written back but
        // does not reach the pen.
        graphics.addObject(new GraphicsContext.Pen(color, width.x));
    }
}
