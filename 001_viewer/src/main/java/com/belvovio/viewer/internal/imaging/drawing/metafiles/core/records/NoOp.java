package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;

/**
 * RealizePalette (0x0035): maps the selected palette to the system palette, which a true-colour surface does not have, so playing it changes nothing.
 */
public class NoOp extends BaseRecord {
    public NoOp() {
        super(0x0035);
    }

    @Override
    public void parse(byte[] data, int offset, int length) {
    }
}
