/*
 * Carries the parsed pattern brush parameters as a bitmap header object and two byte arrays, each
 * stored and returned by reference.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_CREATEPATTERNBRUSH: the bitmap header, 18 reserved bytes and the pattern bits.
 */
public class BlobRecord extends ValueRecord {
    /**
     * Final and created up front, so getHeader never returns null and callers fill this header in
     * place instead of replacing it.
     */
    private final HeaderRecord header = new HeaderRecord();
    private byte[] payload;
    private byte[] checksum;

    public HeaderRecord getHeader() {
        return header;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getChecksum() {
        return checksum;
    }

    public void setChecksum(byte[] checksum) {
        this.checksum = checksum;
    }
}
