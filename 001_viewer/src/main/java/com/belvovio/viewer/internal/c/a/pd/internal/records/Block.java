package com.belvovio.viewer.internal.c.a.pd.internal.records;

import com.belvovio.viewer.internal.c.a.pd.internal.emf.ImagePath;
import com.belvovio.viewer.internal.emf.codec.DataReader;

/**
 * A WMF record of an image's list: function code and body bytes. A record that creates a graphics
 * object also gets the index of the object-table slot the object takes (-1 for other records).
 */
public class Block implements ImagePath {
    private final int recordType;
    protected final byte[] body;
    private int index = -1;

    public Block(int recordType, byte[] body) {
        this.recordType = recordType;
        this.body = body;
    }

    @Override
    public int getRecordType() {
        return recordType;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    protected int readShort(int offset) {
        return DataReader.readShort(body, offset);
    }

    protected void writeShort(int offset, int value) {
        body[offset] = (byte) value;
        body[offset + 1] = (byte) (value >> 8);
    }
}
