package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.c.a.s.c.colors.ByteReader;
import com.belvovio.viewer.internal.core.lib.shapes3.common.records.RecordBase;
import com.belvovio.viewer.internal.c.a.cd.g.fontdata.RectangleRegion;
import com.belvovio.viewer.internal.graphics.render.GraphicsRenderer;
import com.belvovio.viewer.internal.metafile3.Metafile2;
import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.IOException;

public final class StrokedPathRecord extends RecordBase {
    short regionIndex;
    short styleIndex;
    Dimension extent;

    @Override
    public void parseBody(byte[] buffer, int offset, int length) throws ViewerException, IOException {
        // The body is four shorts read in this order: extent y, extent x, style index, region
        // index. That is 8 bytes in all.
        short y = ByteReader.readShort(buffer, offset);
        offset += 2;
        short x = ByteReader.readShort(buffer, offset);
        offset += 2;
        extent = new Dimension(x, y);

        styleIndex = ByteReader.readShort(buffer, offset);
        offset += 2;
        regionIndex = ByteReader.readShort(buffer, offset);
        offset += 2;
    }

    @Override
    public int getType() {
        return 1065;
    }

    @Override
    public void play(GraphicsRenderer player, Metafile2 metafile, int playbackMode) throws ViewerException {
        RectangleRegion region = player.getRegion(regionIndex);
        if (region == null)
            throw new ViewerException("MetafileImage broken.");

        // Stroke in a space scaled along the shorter side, then scale the outline back
        double scaleX, scaleY;
        // Example: an extent of 40 by 10 gives scaleX 1, scaleY 4 and a line width of 40. After
        // the outline is scaled back by 1/4 in y, vertical edges end up 40 wide and horizontal
        // edges 10 thick.
        float lineWidth;
        if (extent.width > extent.height) {
            scaleX = 1;
            scaleY = extent.width / (float) extent.height;
            lineWidth = extent.width;
        } else {
            scaleX = extent.height / (float) extent.width;
            scaleY = 1;
            lineWidth = extent.height;
        }

        PathIterator scaled = new Area(region)
                .getPathIterator(AffineTransform.getScaleInstance(scaleX, scaleY));
        Stroke stroke = new BasicStroke(lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        // Copying the winding rule from the iterator keeps the region's inside and outside the
        // same after scaling.
        GeneralPath path = new GeneralPath(scaled.getWindingRule());
        path.append(scaled, false);
        PathIterator outline = stroke.createStrokedShape(path)
                .getPathIterator(AffineTransform.getScaleInstance(1 / scaleX, 1 / scaleY));
        GeneralPath shape = new GeneralPath(outline.getWindingRule());
        shape.append(outline, false);

        // saveState and restoreState bracket the stored style so it applies only to this shape and
        // does not carry into later records.
        player.saveState();
        player.applyStoredStyle(styleIndex);
        player.fillShape(shape);
        player.restoreState(-1);

        super.play(player, metafile, playbackMode);
    }
}
