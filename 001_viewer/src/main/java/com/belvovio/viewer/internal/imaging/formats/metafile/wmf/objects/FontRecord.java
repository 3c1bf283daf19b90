/*
 * Reads height, escapement, weight, italic flag and face name from fixed body offsets and skips
 * the other font fields. On playback it adds a RenderContext2.Font built from them to the context.
 */
package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.nio.charset.StandardCharsets;

/**
 * CreateFontIndirect (0x02FB): height, width, escapement, orientation, weight, italic, underline, strike-out, charset, precisions, quality, pitch, then the face name.
 */
public class FontRecord extends BaseRecord {
    public FontRecord() {
        super(0x02FB);
    }

    private int height;
    private int escapement;
    private int weight;
    private boolean italic;
    private String face;

    @Override
    public void parse(byte[] data, int offset, int length) {
        height = readShort(data, offset);
        escapement = readShort(data, offset + 4);
        weight = readShort(data, offset + 8);
        italic = data[offset + 10] != 0;
        int end = offset + 18;
        // The face starts at body byte 18. The scan for its zero terminator stops after 32 bytes
        // or at the body end, so a 24-byte body caps the name at 6 characters.
        int limit = Math.min(offset + length, end + 32);
        while (end < limit && data[end] != 0) {
            end++;
        }
        // ISO-8859-1 maps every byte to one character, so decoding cannot fail, and a zero at byte
        // 18 gives an empty name.
        face = new String(data, offset + 18, end - offset - 18, StandardCharsets.ISO_8859_1);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.addObject(new RenderContext2.Font(height, escapement, weight, italic, face));
    }
}
