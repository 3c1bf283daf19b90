/*
 * Reads a pen's style, width and colour from the body, and on playback adds a RenderContext2.Pen
 * built from them to the context.
 */
package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.Color;

/**
 * CreatePenIndirect (0x02FA): style, width (x of a point), colour.
 */
public class PenRecord extends BaseRecord {
    public PenRecord() {
        super(0x02FA);
    }

    private int style;
    private int width;
    private Color color;

    @Override
    public void parse(byte[] data, int offset, int length) {
        style = readShort(data, offset);
        width = readShort(data, offset + 2);
        // The width is stored as a point whose x is at byte 2. The y word at byte 4 is skipped, so
        // the COLORREF starts at byte 6.
        color = readColor(data, offset + 6);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.addObject(new RenderContext2.Pen(style, width, color));
    }
}
