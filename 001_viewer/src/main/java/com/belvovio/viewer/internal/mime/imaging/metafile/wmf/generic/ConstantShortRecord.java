package com.belvovio.viewer.internal.mime.imaging.metafile.wmf.generic;

import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;

import java.util.Arrays;

/**
 * A record of a function the reader does not know: its code and its body bytes, kept as they are;
 * it draws nothing.
 */
public class ConstantShortRecord extends BaseRecord {
    private byte[] body;

    public ConstantShortRecord(short recordType) {
        super(recordType & 0xffff);
    }

    @Override
    public void parse(byte[] data, int offset, int length) {
        body = Arrays.copyOfRange(data, offset, offset + length);
    }

    public byte[] getBody() {
        return body;
    }
}
