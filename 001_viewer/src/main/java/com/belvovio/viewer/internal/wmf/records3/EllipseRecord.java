/*
 * Plays an ellipse inscribed in the rectangle held by RectangleRecord, filling it with the
 * player's current settings and outlining it when a pen is visible.
 */
package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.core.lib.shapes3.common.records.RectangleRecord;
import com.belvovio.viewer.internal.graphics.render.GraphicsRenderer;
import com.belvovio.viewer.internal.metafile3.Metafile2;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;

public final class EllipseRecord extends RectangleRecord {
    public EllipseRecord(Rectangle bounds) {
        super(bounds);
    }

    public EllipseRecord() {
    }

    @Override
    public int getType() {
        return 1048;
    }

    @Override
    public void play(GraphicsRenderer player, Metafile2 metafile, int playbackMode) throws ViewerException {
        // Ellipse2D takes the bounding box directly, so bounds of (10, 20, 30, 40) give an ellipse
        // centered at (25, 40) with radii 15 and 20; a zero width or height gives an empty shape.
        Ellipse2D.Float shape = new Ellipse2D.Float(bounds.x, bounds.y, bounds.width, bounds.height);
        // The fill is always drawn. The outline is added after it, and only when the player
        // has a visible pen.
        player.fillShape(shape);
        if(player.hasVisiblePen()) player.drawShape(shape);

        super.play(player, metafile, playbackMode);
    }
}
