package com.belvovio.viewer.internal.imaging.engine.shared.drawing.header;

import com.belvovio.viewer.internal.core.imaging.vector.metafile.records.Record;

/**
 * The EMF end-of-file record (type 14), which carries the palette entries of the file.
 */
public class EmfPaletteRecord extends Record {
    public EmfPaletteRecord(byte[] data) {
        super(14, data);
    }
}
