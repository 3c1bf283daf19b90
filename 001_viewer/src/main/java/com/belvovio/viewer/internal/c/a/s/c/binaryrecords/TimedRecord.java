/*
 * Holds the fields of one escape record on top of the base record passed to BinaryRecord; each
 * setter stores its argument as given, with no check or conversion.
 */
package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The SPCLPASSTHROUGH2 escape: a 32-bit value (timestamp), the data length and the data
 * (footer).
 */
public class TimedRecord extends BinaryRecord {
    private long timestamp;
    /**
     * length is a separate stored int and is not derived from footer, so nothing here keeps it
     * equal to footer.length and the two values can differ.
     */
    private int length;
    private byte[] footer;

    public TimedRecord(BinaryRecord record) {
        super(record);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public byte[] getFooter() {
        return footer;
    }

    public void setFooter(byte[] footer) {
        this.footer = footer;
    }
}
