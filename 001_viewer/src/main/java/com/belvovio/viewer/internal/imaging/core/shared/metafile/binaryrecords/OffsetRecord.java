/*
 * Carries one signed 16-bit point decoded from a record body and passes the BinaryRecord to the
 * base class. ViewportRecord extends it to add a colour entry.
 */
package com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A point of a record body, read Y before X.
 */
public class OffsetRecord extends BinaryRecord {
    private short y;
    private short x;

    public OffsetRecord(BinaryRecord record) {
        super(record);
    }

    public short getY() {
        return y;
    }

    public void setY(short y) {
        this.y = y;
    }

    public short getX() {
        return x;
    }

    public void setX(short x) {
        this.x = x;
    }
}
