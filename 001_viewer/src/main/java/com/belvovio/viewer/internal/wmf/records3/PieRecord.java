package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.graphics.render.GraphicsRenderer;
import com.belvovio.viewer.internal.metafile3.Metafile2;
import java.awt.geom.Arc2D;

/**
 * This class has no constructor that takes bounds, so its geometry comes only from the parsing in
 * ArcRecord2.
 */
public final class PieRecord extends ArcRecord2 {
    @Override
    public int getType() {
        return 2096;
    }

    @Override
    public void play(GraphicsRenderer player, Metafile2 metafile, int playbackMode) throws ViewerException {
        int arcMode = player.getState().getArcMode();
        // The arc is closed as a chord (Arc2D.CHORD). The outline follows the fill only when the
        // player has a visible pen.
        Arc2D.Float shape = createArc(arcMode, Arc2D.CHORD);
        player.fillShape(shape);
        if(player.hasVisiblePen()) player.drawShape(shape);

        super.play(player, metafile, playbackMode);
    }
}
