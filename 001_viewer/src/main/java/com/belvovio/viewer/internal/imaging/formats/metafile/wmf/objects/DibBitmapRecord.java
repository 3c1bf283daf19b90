/*
 * Decodes the body into BlitRecord's image field during parse. Playback wraps that image in a
 * style-3 brush with black colour and zero hatch, and adds it to the context.
 */
package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BlitRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.Color;

/**
 * CreatePatternBrush (0x01F9): a brush tiled with a Bitmap16 (14 bytes, 18 reserved, then the bits).
 */
public class DibBitmapRecord extends BlitRecord {
    public DibBitmapRecord() {
        super(0x01F9);
    }

    @Override
    public void parse(byte[] data, int offset, int length) throws EmfException {
        // The header is read at offset and the scan lines from offset + 32. A zero or negative
        // width or height makes readBitmap16 throw EmfException here, so no image is kept.
        image = readBitmap16(data, offset, offset + 32);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.addObject(new RenderContext2.Brush(3, Color.BLACK, 0, image));
    }
}
