/*
 * Reads a length-prefixed byte string and its position into a TextRecord, then has the player draw
 * it at playback with the metafile passed along.
 */
package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.c.a.s.c.colors.ByteReader;
import com.belvovio.viewer.internal.core.lib.shapes3.common.records.RecordBase;
import com.belvovio.viewer.internal.drawing.style2.TextRecord;
import com.belvovio.viewer.internal.drawing.style2.TextRecordBase;
import com.belvovio.viewer.internal.graphics.render.GraphicsRenderer;
import com.belvovio.viewer.internal.metafile3.Metafile2;
import java.awt.Point;
import java.io.IOException;

public final class TextOutRecord extends RecordBase {
    TextRecordBase text;

    public TextOutRecord() {
    }

    public TextOutRecord(TextRecordBase text) {
        this.text = text;
    }

    @Override
    public void parseBody(byte[] buffer, int offset, int length) throws ViewerException, IOException {
        // The length is unsigned, 0 to 65535, and the cast to long keeps the sum with the offset
        // from overflowing past the bound.
        int count = ByteReader.readUnsignedShort(buffer, offset);
        offset += 2;
        if ((long) offset + count > buffer.length)
            throw new ViewerException("TextOut broken.");
        text = new TextRecord();
        text.setData(TextRecordBase.copyBytes(buffer, offset, count));
        // the string is padded to an even number of bytes
        offset += ((count + 1) / 2) * 2;
        // y is stored before x, so the Point is built from the second short first.
        int y = ByteReader.readShort(buffer, offset);
        offset += 2;
        int x = ByteReader.readShort(buffer, offset);
        text.setLocation(new Point(x, y));
    }

    @Override
    public int getType() {
        return 1313;
    }

    @Override
    public void play(GraphicsRenderer player, Metafile2 metafile, int playbackMode) throws ViewerException {
        player.drawText(metafile, text, 2, 0.0F, 0.0F);

        super.play(player, metafile, playbackMode);
    }
}
