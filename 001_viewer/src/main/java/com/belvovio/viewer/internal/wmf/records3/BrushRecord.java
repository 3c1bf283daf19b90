/*
 * Record type 2610 whose body is parsed entirely by a TextRecord and drawn through the renderer
 * when played. parseBody must run before play, because play passes the text field, which stays
 * null until then.
 */
package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.drawing.style2.TextRecord;
import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.metafile3.Metafile2;
import com.belvovio.viewer.internal.core.lib.shapes3.common.records.RecordBase;
import com.belvovio.viewer.internal.graphics.render.GraphicsRenderer;
import java.io.IOException;

public final class BrushRecord extends RecordBase
{
    TextRecord text;

    @Override
    public void parseBody(byte[] buffer, int recordStart, int recordLength) throws ViewerException, IOException
    {
        this.text = new TextRecord();
        // The whole body, from recordStart for recordLength bytes, goes to the text reader, so
        // this class reads no fields of its own.
        this.text.read(buffer, recordStart, recordLength);
    }

    @Override
    public int getType()
    {
        return 2610;
    }


    /**
     * Draws the parsed text first, then hands on to the base play so its work runs after this
     * record's drawing.
     */
    @Override
    public void play(GraphicsRenderer gRenderer, Metafile2 mf, int dcEscapement) throws ViewerException
    {
        gRenderer.drawText(mf, this.text, 2, 0, 0);
        super.play(gRenderer, mf, dcEscapement);
    }
}
