/*
 * Reads an Escape record's function number and data bytes into fields that the getters return.
 */
package com.belvovio.viewer.internal.c.a.e.a.escape;

import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;

import java.util.Arrays;

/**
 * Escape (0x0626): an escape function, a byte count and that many bytes of data.
 */
public class PayloadRecord extends BaseRecord {
    public PayloadRecord() {
        super(0x0626);
    }

    private int function;
    private byte[] payload;

    @Override
    public void parse(byte[] data, int offset, int length) {
        // Both header words are masked with 0xffff, so they read as unsigned values from 0 to
        // 65535.
        function = readShort(data, offset) & 0xffff;
        int count = readShort(data, offset + 2) & 0xffff;
        // The copy length is the smaller of the declared count and the bytes left after the 4-byte
        // header; count 10 with length 8 copies 4 bytes.
        payload = Arrays.copyOfRange(data, offset + 4, offset + 4 + Math.min(count, length - 4));
    }

    public int getFunction() {
        return function;
    }

    public byte[] getPayload() {
        return payload;
    }
}
