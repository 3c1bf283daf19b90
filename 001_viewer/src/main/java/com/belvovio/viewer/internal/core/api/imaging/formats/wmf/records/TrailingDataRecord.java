package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

/**
 * A record kept as the raw bytes of its body.
 */
public class TrailingDataRecord extends WmfRecord {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
