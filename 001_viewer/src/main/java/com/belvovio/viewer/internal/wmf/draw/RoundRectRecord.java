/*
 * Draws a rectangle with rounded corners. Two 16-bit corner sizes are stored, height first, ahead
 * of the rectangle bytes that BoundsRecord handles, so getLength adds 4. play builds the shape,
 * fills it, and outlines it when hasVisiblePen reports true.
 */
package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.core.graphics.imaging.wmf.records.BoundsRecord;
import java.awt.geom.RoundRectangle2D;
import java.io.IOException;

public final class RoundRectRecord extends BoundsRecord
{
    short cornerWidth;
    short cornerHeight;

    @Override
    public void read(byte[] bytes, int offset, int length) throws GraphicsException, IOException
    {
        // cornerHeight comes before cornerWidth, the same order writeTo uses.
        cornerHeight = ByteUtils.readShort(bytes, offset);
        offset += 2;

        cornerWidth = ByteUtils.readShort(bytes, offset);
        offset += 2;

        // The superclass gets the offset just past the 4 corner bytes.
        super.read(bytes, offset, length);
    }

    @Override
    public int getType()
    {
        return 0x061C;
    }

    @Override
    public int getLength()
    {
        return super.getLength() + 4;
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        ByteUtils.writeShort(bytes, offset, cornerHeight);
        offset += 2;

        ByteUtils.writeShort(bytes, offset, cornerWidth);
        offset += 2;

        return super.writeTo(bytes, offset);
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // RoundRectangle2D takes the corner arc width and height as full sizes of the corner
        // ellipse, so a cornerWidth of 20 rounds each corner over 10 units horizontally.
        RoundRectangle2D.Float shape = new RoundRectangle2D.Float(
            rectangle.x, rectangle.y,
            rectangle.width, rectangle.height,
            cornerWidth, cornerHeight);
        graphics.fillShape(shape);
        if (graphics.hasVisiblePen()) graphics.drawShapePath(shape);

        super.play(graphics, metafile, ident);
    }
}
