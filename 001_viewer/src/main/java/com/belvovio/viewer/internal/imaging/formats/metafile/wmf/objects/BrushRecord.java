/*
 * Parses a brush's style, colour and hatch from fixed body offsets. On playback it hands them to
 * the context's addObject as a RenderContext2.Brush, and each play builds a new brush object.
 */
package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.Color;

/**
 * CreateBrushIndirect (0x02FC): style, colour, hatch.
 */
public class BrushRecord extends BaseRecord {
    public BrushRecord() {
        super(0x02FC);
    }

    private int style;
    private Color color;
    private int hatch;

    @Override
    public void parse(byte[] data, int offset, int length) {
        style = readShort(data, offset);
        // The COLORREF occupies body bytes 2 to 5, which is why the hatch is read at offset 6.
        color = readColor(data, offset + 2);
        hatch = readShort(data, offset + 6);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.addObject(new RenderContext2.Brush(style, color, hatch));
    }
}
