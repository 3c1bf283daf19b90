/*
 * Plays an arc record as a closed wedge built by the inherited createArc from the bounds and end
 * points, filled with the player's current settings and then optionally outlined.
 */
package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.graphics.render.GraphicsRenderer;
import com.belvovio.viewer.internal.metafile3.Metafile2;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

public final class ArcRecord extends ArcRecord2 {
    public ArcRecord(Rectangle bounds, Point start, Point end) {
        super(bounds, start, end);
    }

    public ArcRecord() {
    }

    @Override
    public int getType() {
        return 2074;
    }

    @Override
    public void play(GraphicsRenderer player, Metafile2 metafile, int playbackMode) throws ViewerException {
        int arcMode = player.getState().getArcMode();
        // The pie closure joins both arc ends to the center, so the fill and outline cover a wedge
        // rather than a segment cut off by a chord.
        Arc2D.Float shape = createArc(arcMode, Arc2D.PIE);
        // The fill is always drawn. The outline follows only when the player has a visible
        // pen.
        player.fillShape(shape);
        if(player.hasVisiblePen()) player.drawShape(shape);

        super.play(player, metafile, playbackMode);
    }
}
