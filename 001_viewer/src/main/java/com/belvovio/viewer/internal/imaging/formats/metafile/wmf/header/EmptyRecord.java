package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.header;

import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;

/**
 * The end-of-file record (0x0000); it has no body and draws nothing.
 */
public class EmptyRecord extends BaseRecord {
    public EmptyRecord() {
        super(0x0000);
    }

    @Override
    public void parse(byte[] data, int offset, int length) {
    }
}
