/*
 * Decodes a device-independent bitmap from the body during parse. On playback it adds to the
 * context a brush of style 5 that carries the bitmap, with black as its colour and zero as its
 * hatch.
 */
package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.DibImage;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.Color;

/**
 * DibCreatePatternBrush (0x0142): a brush tiled with a device-independent bitmap.
 */
public class DibPatternBrushRecord extends BaseRecord {
    public DibPatternBrushRecord() {
        super(0x0142);
    }

    private java.awt.image.BufferedImage pattern;

    @Override
    public void parse(byte[] data, int offset, int length) throws EmfException {
        // Four body bytes come before the bitmap, so both the start and the remaining length shift
        // by 4. A 40-byte body, for example, gives DibImage.decode 36 bytes from offset + 4.
        pattern = DibImage.decode(data, offset + 4, length - 4);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.addObject(new RenderContext2.Brush(5, Color.BLACK, 0, pattern));
    }
}
