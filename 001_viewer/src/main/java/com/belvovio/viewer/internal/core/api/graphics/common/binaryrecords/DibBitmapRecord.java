/*
 * Record wrapper for a Bitmap16 pattern brush. The header and both byte arrays are null until set,
 * and the constructor only passes the plain record to BinaryRecord.
 */
package com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.BitmapRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A pattern brush from a Bitmap16: its header, 18 reserved bytes (keyBytes) and the pattern bits
 * (valueBytes).
 */
public class DibBitmapRecord extends BinaryRecord {
    private BitmapRecord header;
    private byte[] keyBytes;
    private byte[] valueBytes;

    public DibBitmapRecord(BinaryRecord record) {
        super(record);
    }

    public BitmapRecord getHeader() {
        return header;
    }

    public void setHeader(BitmapRecord header) {
        this.header = header;
    }

    /**
     * Returns the stored array itself, so a change made through it also changes this record.
     */
    public byte[] getKeyBytes() {
        return keyBytes;
    }

    /**
     * Keeps the caller's array, not a copy, and makes no length check.
     */
    public void setKeyBytes(byte[] keyBytes) {
        this.keyBytes = keyBytes;
    }

    public byte[] getValueBytes() {
        return valueBytes;
    }

    public void setValueBytes(byte[] valueBytes) {
        this.valueBytes = valueBytes;
    }
}
