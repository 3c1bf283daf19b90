/*
 * Parses the body's first two bytes as an unsigned 16-bit value, so value ranges from 0 to 65535.
 */
package com.belvovio.viewer.internal.core.lib.shapes3.common.records;

import com.belvovio.viewer.internal.c.a.s.c.colors.ByteReader;

/**
 * A record whose body is one 16-bit value.
 */
public abstract class ShortRecord extends RecordBase {
    protected int value;

    protected ShortRecord() {
    }

    protected ShortRecord(int value) {
        this.value = value;
    }

    @Override
    public void parseBody(byte[] buffer, int offset, int length) {
        // Unsigned read: the all-ones bit pattern gives 65535, not -1.
        value = ByteReader.readUnsignedShort(buffer, offset);
    }
}
