/*
 * Fills a stored region with a stored style: parsing reads the two indexes, and playback looks the
 * region up in the player, switches to the style for the fill alone, and restores the earlier
 * state.
 */
package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.c.a.s.c.colors.ByteReader;
import com.belvovio.viewer.internal.c.a.cd.g.fontdata.RectangleRegion;
import com.belvovio.viewer.internal.core.lib.shapes3.common.records.RecordBase;
import com.belvovio.viewer.internal.graphics.render.GraphicsRenderer;
import com.belvovio.viewer.internal.metafile3.Metafile2;
import java.io.IOException;

public final class MetafileDrawRecord extends RecordBase {
    short regionIndex;
    short styleIndex;

    @Override
    public void parseBody(byte[] buffer, int offset, int length) throws ViewerException, IOException {
        // The body is two shorts: the style index first, then the region index.
        styleIndex = ByteReader.readShort(buffer, offset);
        offset += 2;
        regionIndex = ByteReader.readShort(buffer, offset);
        offset += 2;
    }

    @Override
    public int getType() {
        return 552;
    }

    @Override
    public void play(GraphicsRenderer player, Metafile2 metafile, int playbackMode) throws ViewerException {
        RectangleRegion region = player.getRegion(regionIndex);

        // A missing region ends this record with an exception before any state is saved, so no
        // saveState call is left without its restore.
        if (region == null)
            throw new ViewerException("MetafileImage broken.");

        // Saving before applying the style and restoring right after the fill keeps the stored
        // style from carrying over to later records.
        player.saveState();
        player.applyStoredStyle(styleIndex);
        player.fillShape(region);
        player.restoreState(-1);

        super.play(player, metafile, playbackMode);
    }
}
