/*
 * Plays an arc record as an unfilled outline: the arc mode is read from the player state and
 * passed to the inherited createArc with the open closure, and the resulting shape is stroked
 * before the base playback runs.
 */
package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.graphics.render.GraphicsRenderer;
import com.belvovio.viewer.internal.metafile3.Metafile2;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

public final class ArcOutlineRecord extends ArcRecord2 {
    public ArcOutlineRecord(Rectangle bounds, Point start, Point end) {
        super(bounds, start, end);
    }

    public ArcOutlineRecord() {
    }

    @Override
    public int getType() {
        return 2071;
    }

    @Override
    public void play(GraphicsRenderer player, Metafile2 metafile, int playbackMode) throws ViewerException {
        // The arc mode is read at playback rather than parsed, so the shape depends on the player
        // state current when this record is played.
        int arcMode = player.getState().getArcMode();
        // The arc is left open (Arc2D.OPEN) and sent only to drawShape. No fillShape call is made
        // for this record.
        Arc2D.Float shape = createArc(arcMode, Arc2D.OPEN);
        player.drawShape(shape);

        super.play(player, metafile, playbackMode);
    }
}
