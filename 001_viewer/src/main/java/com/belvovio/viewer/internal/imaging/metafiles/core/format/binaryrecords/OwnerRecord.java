/*
 * Holds the font object (owner) read from a record body; the constructor copies the already-read
 * base record, and the font stays null until setOwner supplies it.
 */
package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.FontRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A record whose body is a font object (owner).
 */
public class OwnerRecord extends BinaryRecord {
    private FontRecord owner;

    public OwnerRecord(BinaryRecord record) {
        super(record);
    }

    public FontRecord getOwner() {
        return owner;
    }

    public void setOwner(FontRecord owner) {
        this.owner = owner;
    }
}
