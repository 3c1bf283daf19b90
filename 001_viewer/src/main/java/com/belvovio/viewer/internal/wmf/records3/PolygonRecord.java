package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.graphics.render.GraphicsRenderer;
import com.belvovio.viewer.internal.metafile3.Metafile2;
import java.awt.Point;

/**
 * This record uses the point layout parsed by PointArrayRecord. It differs from PolylineRecord
 * only in passing the points to fillPolygon.
 */
public final class PolygonRecord extends PointArrayRecord {
    public PolygonRecord() {
    }

    public PolygonRecord(Point[] points) {
        super(points);
    }

    @Override
    public int getType() {
        return 804;
    }

    @Override
    public void play(GraphicsRenderer player, Metafile2 metafile, int playbackMode) throws ViewerException {
        player.fillPolygon(points);

        super.play(player, metafile, playbackMode);
    }
}
