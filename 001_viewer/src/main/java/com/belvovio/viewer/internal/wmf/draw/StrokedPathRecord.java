/*
 * Fills the band along the outline of a stored region. The 8-byte record holds an extent (height,
 * then width), a brush index and a region index. play looks up the region, strokes its outline
 * with a pen sized by the extent, and fills the stroked shape with the chosen brush inside a saved
 * state.
 */
package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.fontdata.RectangleRegion;
import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.IOException;

public final class StrokedPathRecord extends BaseRecord
{
    /**
     * Its width and height set how thick the band is horizontally and vertically.
     */
    Dimension extent;
    short brushIndex;
    short regionIndex;

    @Override
    public void read(byte[] bytes, int offset, int length) throws GraphicsException, IOException
    {
        // Height is stored before width, and writeTo keeps that order.
        int height = ByteUtils.readShort(bytes, offset);
        offset += 2;

        int width = ByteUtils.readShort(bytes, offset);
        offset += 2;

        extent = new Dimension(width, height);

        brushIndex = ByteUtils.readShort(bytes, offset);
        offset += 2;

        regionIndex = ByteUtils.readShort(bytes, offset);
        offset += 2;
    }

    @Override
    public int getType()
    {
        return 0x0429;
    }

    @Override
    public int getLength()
    {
        return 8;
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        ByteUtils.writeShort(bytes, offset, (short) extent.height);
        offset += 2;

        ByteUtils.writeShort(bytes, offset, (short) extent.width);
        offset += 2;

        ByteUtils.writeShort(bytes, offset, brushIndex);
        offset += 2;

        ByteUtils.writeShort(bytes, offset, regionIndex);
        offset += 2;

        return offset;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // A region index with no entry raises GraphicsException instead of drawing nothing.
        RectangleRegion region = graphics.getRegion(regionIndex);
        if (region == null)
        {
            throw new GraphicsException("MetafileImage broken.");
        }

        // Stroke in a space scaled to a square pen, then scale the outline back
        double sx, sy;
        float width;
        // Example: an extent 6 wide and 2 high gives sx 1, sy 3 and a pen 6 wide. The larger side
        // always sets the pen width.
        if (extent.width > extent.height)
        {
            sx = 1.0f;
            sy = (float) extent.width / (float) extent.height;
            width = extent.width;
        }
        else
        {
            // Equal sides also land here, giving scales of 1 and 1 and a pen as wide as either
            // side.
            sx = (float) extent.height / (float) extent.width;
            sy = 1.0f;
            width = extent.height;
        }
        // The region passes through Area, so the stroke follows the outline of the area it
        // covers.
        PathIterator path = new Area(region).getPathIterator(
            AffineTransform.getScaleInstance(sx, sy));
        // BasicStroke centres the pen on the path, so half the band lies on each side of the
        // outline; the caps are butt and the joins mitred.
        Stroke stroke = new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        // The transformed outline is copied into a GeneralPath with its winding rule kept, because
        // createStrokedShape takes a Shape.
        GeneralPath forStroke = new GeneralPath(path.getWindingRule());
        forStroke.append(path, false);
        Shape shape = stroke.createStrokedShape(forStroke);
        // Scaling back undoes the stretch. For a 6 by 2 extent, the pen of 6 shrinks to 2 in y, so
        // the band is 6 thick horizontally and 2 vertically.
        PathIterator iterator = shape.getPathIterator(AffineTransform.getScaleInstance(1 / sx, 1 / sy));
        GeneralPath strokedPath = new GeneralPath(iterator.getWindingRule());
        strokedPath.append(iterator, false);

        // The saved state keeps the brush from leaking into later records.
        graphics.saveState();
        {
            graphics.applyResource(brushIndex);
            graphics.fillShape(strokedPath);
        }
        // The brush applied inside the saved state goes away when the state is restored, before
        // the base play runs.
        graphics.restoreState(-1);

        super.play(graphics, metafile, ident);
    }
}
