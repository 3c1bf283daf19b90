/*
 * Parses an ExtTextOut record into a position, options, an optional rectangle, the text and the
 * per-character advances. On play it first fills the rectangle with the background colour when the
 * opaque bit is set, then asks the context to draw the text.
 */
package com.belvovio.viewer.internal.c.a.e.a.shape;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.geom.Rectangle2D;
import java.nio.charset.StandardCharsets;

/**
 * ExtTextOut (0x0A32): a point, a string, options (2 opaque, 4 clipped) with their rectangle, and optional character advances.
 */
public class ImageRecord extends BaseRecord {
    public ImageRecord() {
        super(0x0A32);
    }

    private int x;
    private int y;
    private int options;
    private Rectangle2D rectangle;
    private String text;
    private double[] dx;

    @Override
    public void parse(byte[] data, int offset, int length) {
        // The record stores y before x.
        y = readShort(data, offset);
        x = readShort(data, offset + 2);
        int count = readShort(data, offset + 4) & 0xffff;
        options = readShort(data, offset + 6);
        int p = offset + 8;
        // The rectangle is present when either bit 2 or bit 4 is set. It is read as left, top,
        // right and bottom and turned into a width and height.
        if ((options & 6) != 0) {
            int left = readShort(data, p);
            int top = readShort(data, p + 2);
            rectangle = new Rectangle2D.Double(left, top, readShort(data, p + 4) - left, readShort(data, p + 6) - top);
            p += 8;
        }
        // ISO-8859-1 turns each byte into one char, so count bytes give count characters.
        text = new String(data, p, count, StandardCharsets.ISO_8859_1);
        // The string is padded to an even number of bytes: 5 bytes move p on by 6, and 4 bytes
        // move it by 4.
        p += (count + 1) / 2 * 2;
        // The advances are read only when count 16-bit values fit inside the record; otherwise dx
        // stays null.
        if (p + count * 2 <= offset + length) {
            dx = new double[count];
            for (int i = 0; i < count; i++) {
                dx[i] = readShort(data, p + i * 2);
            }
        }
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        // The opaque fill needs both the rectangle and bit 2, so a rectangle that was read only
        // because of the clip bit is not painted.
        if (rectangle != null && (options & 2) != 0) {
            context.fill(rectangle, new RenderContext2.Brush(0, context.getRenderState().bkColor, 0));
        }
        context.drawText(text, x, y, dx);
    }
}
