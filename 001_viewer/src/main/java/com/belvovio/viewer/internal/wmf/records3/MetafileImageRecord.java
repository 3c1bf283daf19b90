/*
 * Fills the region whose index is the short value held by ShortRecord, using the style the player
 * already has; unlike MetafileDrawRecord it neither saves state nor applies a stored style.
 */
package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.core.lib.shapes3.common.records.ShortRecord;
import com.belvovio.viewer.internal.c.a.cd.g.fontdata.RectangleRegion;
import com.belvovio.viewer.internal.graphics.render.GraphicsRenderer;
import com.belvovio.viewer.internal.metafile3.Metafile2;

public final class MetafileImageRecord extends ShortRecord {
    public MetafileImageRecord() {
    }

    public MetafileImageRecord(int regionIndex) {
        super(regionIndex);
    }

    @Override
    public int getType() {
        return 299;
    }

    @Override
    public void play(GraphicsRenderer player, Metafile2 metafile, int playbackMode) throws ViewerException {
        RectangleRegion region = player.getRegion(value);
        // An unknown index raises an exception instead of drawing nothing.
        if (region == null)
            throw new ViewerException("MetafileImage broken.");
        player.fillShape(region);

        super.play(player, metafile, playbackMode);
    }
}
