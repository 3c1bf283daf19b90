package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.core.lib.shapes3.common.records.PointRecord;
import com.belvovio.viewer.internal.graphics.render.GraphicsRenderer;
import com.belvovio.viewer.internal.metafile3.Metafile2;

public final class WindowOriginRecord extends PointRecord {
    public WindowOriginRecord() {
    }

    public WindowOriginRecord(int x, int y) {
        super(x, y);
    }

    @Override
    public int getType() {
        return 531;
    }

    @Override
    public void play(GraphicsRenderer player, Metafile2 metafile, int playbackMode) throws ViewerException {
        // location comes either from PointRecord parsing or from the (x, y) constructor. Its
        // coordinates go to drawLine without any change.
        player.drawLine(location.x, location.y);
        super.play(player, metafile, playbackMode);
    }
}
