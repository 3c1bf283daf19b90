/*
 * Parses and plays a WMF RoundRect record. The corner size comes first in the data and the box
 * after it, and playback fills and strokes a rounded rectangle.
 */
package com.belvovio.viewer.internal.c.a.e.a.shape;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BoxRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/**
 * RoundRect (0x061C): corner height and width, then the box.
 */
public class RoundRectangleRecord extends BoxRecord {
    public RoundRectangleRecord() {
        super(0x061C);
    }

    private int cornerHeight;
    private int cornerWidth;

    @Override
    public void parse(byte[] data, int offset, int length) {
        cornerHeight = readShort(data, offset);
        cornerWidth = readShort(data, offset + 2);
        // The box starts 4 bytes in, after the two 16-bit corner values.
        readBox(data, offset + 4);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        Rectangle2D box = getBox();
        // RoundRectangle2D takes arc width before arc height, the reverse of the record order, so
        // the two fields swap here. Each value is the full width or height of the corner arc, not
        // a radius.
        context.fillAndStroke(new RoundRectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight(), cornerWidth, cornerHeight));
    }
}
