/*
 * Parses several polygons at once, a group count, then one point count per group, then all points
 * packed in group order, and fills them together through the player's fillSubpaths.
 */
package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.c.a.s.c.colors.ByteReader;
import com.belvovio.viewer.internal.core.lib.shapes3.common.records.RecordBase;
import com.belvovio.viewer.internal.graphics.render.GraphicsRenderer;
import com.belvovio.viewer.internal.metafile3.Metafile2;
import java.awt.Point;
import java.io.IOException;

public final class PolyPolygonRecord extends RecordBase {
    Point[][] pointGroups;

    @Override
    public void parseBody(byte[] buffer, int offset, int length) throws ViewerException, IOException {
        short count = ByteReader.readShort(buffer, offset);
        offset += 2;
        // The count is signed, so a negative value is rejected, and the long product checks that
        // the per-group counts fit in the buffer.
        if (count < 0 || offset + 2L * count > buffer.length)
            throw new ViewerException("PolyPolygon broken.");
        pointGroups = new Point[count][];
        int totalCount = 0;
        for (int i = 0; i < count; i++) {
            short value = ByteReader.readShort(buffer, offset);
            offset += 2;
            if (value < 0)
                throw new ViewerException("PolyPolygon broken.");
            pointGroups[i] = new Point[value];
            // Each group count is at most 32767, so even the largest possible total stays within
            // int range.
            totalCount += value;
        }
        // Example: 2 groups of 3 and 4 points take 4 bytes of counts and then 7 points of 4 bytes,
        // 28 bytes, read below without further checks.
        if (offset + 4L * totalCount > buffer.length)
            throw new ViewerException("PolyPolygon broken.");

        for (int i = 0; i < pointGroups.length; i++) {
            for (int j = 0; j < pointGroups[i].length; j++) {
                pointGroups[i][j] = ByteReader.readShortPoint(buffer, offset);
                offset += 4;
            }
        }
    }

    @Override
    public int getType() {
        return 1336;
    }

    @Override
    public void play(GraphicsRenderer player, Metafile2 metafile, int playbackMode) throws ViewerException {
        player.fillSubpaths(pointGroups);

        super.play(player, metafile, playbackMode);
    }
}
