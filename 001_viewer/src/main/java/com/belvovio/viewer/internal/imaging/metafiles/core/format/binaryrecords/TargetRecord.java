/*
 * Holds the palette object (target) read from a record body; the constructor copies the
 * already-read base record, and the palette stays null until setTarget supplies it.
 */
package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.ItemsRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A record whose body is a palette object (target).
 */
public class TargetRecord extends BinaryRecord {
    private ItemsRecord target;

    public TargetRecord(BinaryRecord record) {
        super(record);
    }

    public ItemsRecord getTarget() {
        return target;
    }

    public void setTarget(ItemsRecord target) {
        this.target = target;
    }
}
