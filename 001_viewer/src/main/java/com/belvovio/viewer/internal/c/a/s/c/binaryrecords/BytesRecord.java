package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * An escape whose body is kept as raw bytes (POSTSCRIPT_DATA and the other data escapes).
 */
public class BytesRecord extends BinaryRecord {
    private byte[] data;

    public BytesRecord(BinaryRecord record) {
        super(record);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
