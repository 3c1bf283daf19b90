/*
 * Reads one COLORREF from the start of the record body during parse and keeps it until playback,
 * when it becomes the render state's text colour. If play runs before parse, the field is still
 * null and null is stored.
 */
package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.Color;

/**
 * SetTextColor (0x0209).
 */
public class TextColor extends BaseRecord {
    public TextColor() {
        super(0x0209);
    }

    private Color color;

    @Override
    public void parse(byte[] data, int offset, int length) {
        color = readColor(data, offset);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.getRenderState().textColor = color;
    }
}
