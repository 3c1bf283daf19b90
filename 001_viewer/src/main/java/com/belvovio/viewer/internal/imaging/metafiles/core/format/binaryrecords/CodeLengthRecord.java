/*
 * Holds a record body's first two signed words as code and length, set after construction from an
 * already-read BinaryRecord; a word above 32767 reads back negative.
 */
package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * Two signed words of a record body: code, then length.
 */
public class CodeLengthRecord extends BinaryRecord {
    private short code;
    private short length;

    public CodeLengthRecord(BinaryRecord record) {
        super(record);
    }

    public short getCode() {
        return code;
    }

    public void setCode(short code) {
        this.code = code;
    }

    public short getLength() {
        return length;
    }

    public void setLength(short length) {
        this.length = length;
    }
}
