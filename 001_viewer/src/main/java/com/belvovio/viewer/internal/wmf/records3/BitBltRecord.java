/*
 * Reads a raster operation and a rectangle from a record body and passes them to the player's
 * bitBlt, with no source image and the same rectangle as both areas.
 */
package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.c.a.s.c.colors.ByteReader;
import com.belvovio.viewer.internal.core.lib.shapes3.common.records.RecordBase;
import com.belvovio.viewer.internal.graphics.render.GraphicsRenderer;
import com.belvovio.viewer.internal.metafile3.Metafile2;
import java.awt.Rectangle;
import java.io.IOException;

public final class BitBltRecord extends RecordBase {
    Rectangle bounds;
    int rasterOp;

    @Override
    public void parseBody(byte[] buffer, int offset, int length) throws ViewerException, IOException {
        // The first four bytes hold the raster operation, and the four rectangle shorts start
        // right after it.
        rasterOp = ByteReader.readInt(buffer, offset);
        offset += 4;

        // fields are stored in reverse order
        int x = ByteReader.readShort(buffer, offset + 6);
        int y = ByteReader.readShort(buffer, offset + 4);
        int width = ByteReader.readShort(buffer, offset + 2);
        int height = ByteReader.readShort(buffer, offset);
        bounds = new Rectangle(x, y, width, height);
    }

    @Override
    public int getType() {
        return 1565;
    }

    @Override
    public void play(GraphicsRenderer player, Metafile2 metafile, int playbackMode) throws ViewerException {
        player.bitBlt(rasterOp, null, bounds, bounds);
        super.play(player, metafile, playbackMode);
    }
}
