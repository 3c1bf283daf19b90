package com.belvovio.viewer.internal.mime.imaging.metafile.wmf.generic;

import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;

/**
 * A record of a function the reader does not know: it keeps its code, and its body is skipped;
 * it draws nothing.
 */
public class ConstantShortRecord extends BaseRecord {
    public ConstantShortRecord(short recordType) {
        super(recordType & 0xffff);
    }

    @Override
    public void parse(byte[] data, int offset, int length) {
    }
}
