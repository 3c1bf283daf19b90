/*
 * Plain holder for the fields of a placeable header; it is not a BinaryRecord. Every field is set
 * through its setter, and no field is compared with another, so status and magic hold whatever
 * values were set.
 */
package com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.BoundsRecord;

/**
 * The placeable header before a WMF header: key (magic), metafile handle (length), bounding box
 * (link), units per inch (width), reserved and checksum (status).
 */
public class PlaceableHeader {
    /**
     * A long, so a 32-bit key above 0x7FFFFFFF stays positive.
     */
    private long magic;
    private short length;
    /**
     * Null until setLink is called.
     */
    private BoundsRecord link;
    private int width;
    private int reserved;
    private short status;

    public long getMagic() {
        return magic;
    }

    public void setMagic(long magic) {
        this.magic = magic;
    }

    public short getLength() {
        return length;
    }

    public void setLength(short length) {
        this.length = length;
    }

    public BoundsRecord getLink() {
        return link;
    }

    public void setLink(BoundsRecord link) {
        this.link = link;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }
}
