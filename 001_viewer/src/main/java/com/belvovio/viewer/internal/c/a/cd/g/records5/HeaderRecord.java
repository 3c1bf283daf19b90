/*
 * Holds a device-dependent bitmap as four 16-bit values, two 8-bit values and the raw bits, with
 * no decoding. It is not a BaseRecord; BlankRecord holds one as its bitmap.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * A device-dependent bitmap (Bitmap16): type, width, height, bytes per row, planes, bits per
 * pixel and the bits.
 */
public class HeaderRecord {
    private short version;
    private short reserved;
    private short sequence;
    private short length;
    /**
     * Java bytes are signed, so mask with 0xFF for an unsigned count: (byte) 0x80 & 0xFF gives
     * 128.
     */
    private byte kind;
    private byte subkind;
    /**
     * Raw bits held by reference and shared by the setter and getter; null until set.
     */
    private byte[] data;

    public short getVersion() {
        return version;
    }

    public void setVersion(short version) {
        this.version = version;
    }

    public short getReserved() {
        return reserved;
    }

    public void setReserved(short reserved) {
        this.reserved = reserved;
    }

    public short getSequence() {
        return sequence;
    }

    public void setSequence(short sequence) {
        this.sequence = sequence;
    }

    public short getLength() {
        return length;
    }

    public void setLength(short length) {
        this.length = length;
    }

    public byte getKind() {
        return kind;
    }

    public void setKind(byte kind) {
        this.kind = kind;
    }

    public byte getSubkind() {
        return subkind;
    }

    public void setSubkind(byte subkind) {
        this.subkind = subkind;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
