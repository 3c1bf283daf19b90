/*
 * Parses a palette body into a Color array and, on playback, adds that array itself to the
 * context. The pen, brush and font records add a wrapper object instead.
 */
package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.Color;

/**
 * CreatePalette (0x00F7): a palette object of colour entries (red, green, blue, flags).
 */
public class PaletteRecord extends BaseRecord {
    public PaletteRecord() {
        super(0x00F7);
    }

    private Color[] colors;

    @Override
    public void parse(byte[] data, int offset, int length) {
        colors = new Color[readShort(data, offset + 2) & 0xffff];
        for (int i = 0; i < colors.length; i++) {
            // Entries start at body byte 4 and take four bytes each, so entry 2 is at offset 12.
            // The count comes from the second word, and readColor ignores each entry's fourth
            // byte.
            colors[i] = readColor(data, offset + 4 + i * 4);
        }
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.addObject(colors);
    }
}
