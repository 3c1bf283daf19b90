package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.c.a.s.c.colors.ByteReader;
import com.belvovio.viewer.internal.core.lib.shapes3.common.records.RectangleRecord;
import com.belvovio.viewer.internal.graphics.render.GraphicsRenderer;
import com.belvovio.viewer.internal.metafile3.Metafile2;
import java.awt.geom.RoundRectangle2D;
import java.io.IOException;

public final class RoundRectRecord extends RectangleRecord {
    short cornerWidth;
    short cornerHeight;

    @Override
    public void parseBody(byte[] buffer, int offset, int length) throws ViewerException, IOException {
        // The corner height comes before the corner width. Both must be read before
        // super.parseBody, which parses the rectangle starting from the offset advanced by 4.
        cornerHeight = ByteReader.readShort(buffer, offset);
        offset += 2;
        cornerWidth = ByteReader.readShort(buffer, offset);
        offset += 2;
        super.parseBody(buffer, offset, length);
    }

    @Override
    public int getType() {
        return 1564;
    }

    @Override
    public void play(GraphicsRenderer player, Metafile2 metafile, int playbackMode) throws ViewerException {
        // The corner sizes are passed as the arc width and height of RoundRectangle2D. The fill
        // is always drawn, and the outline follows only when the player has a visible pen.
        RoundRectangle2D.Float shape = new RoundRectangle2D.Float(bounds.x, bounds.y, bounds.width, bounds.height, cornerWidth, cornerHeight);
        player.fillShape(shape);
        if(player.hasVisiblePen()) player.drawShape(shape);

        super.play(player, metafile, playbackMode);
    }
}
