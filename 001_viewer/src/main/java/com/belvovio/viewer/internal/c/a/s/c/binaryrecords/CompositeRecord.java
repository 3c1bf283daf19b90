package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The GETCOLORTABLE escape: a count, the header bytes it covers, a footer and the payload
 * up to the record end.
 */
public class CompositeRecord extends CountRecord {
    private byte[] header;
    private byte[] footer;
    private byte[] payload;

    public CompositeRecord(BinaryRecord record) {
        super(record);
    }

    public byte[] getHeader() {
        return header;
    }

    public void setHeader(byte[] header) {
        this.header = header;
    }

    public byte[] getFooter() {
        return footer;
    }

    public void setFooter(byte[] footer) {
        this.footer = footer;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
