/*
 * Parses and plays a WMF TextOut record: a byte count, that many single-byte characters, then y
 * and x. Playback draws the text at that point.
 */
package com.belvovio.viewer.internal.c.a.e.a.shape;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.nio.charset.StandardCharsets;

/**
 * TextOut (0x0521): a string (padded to an even length) at a point stored after it.
 */
public class TextOutRecord extends BaseRecord {
    public TextOutRecord() {
        super(0x0521);
    }

    private String text;
    private int x;
    private int y;

    @Override
    public void parse(byte[] data, int offset, int length) {
        int count = readShort(data, offset) & 0xffff;
        // ISO-8859-1 maps each byte to one char, so the string has exactly count characters.
        text = new String(data, offset + 2, count, StandardCharsets.ISO_8859_1);
        // Rounds count up to an even number to skip the pad byte. Count 5 puts the point at offset
        // + 8, and count 4 puts it at offset + 6.
        int point = offset + 2 + (count + 1) / 2 * 2;
        y = readShort(data, point);
        x = readShort(data, point + 2);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.drawText(text, x, y, null);
    }
}
