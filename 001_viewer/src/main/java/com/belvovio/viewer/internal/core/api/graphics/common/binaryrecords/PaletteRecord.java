/*
 * Typed form of a plain binary record that also carries one decoded object. The constructor leaves
 * that target null until setTarget is called, so readers must check for null.
 */
package com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.RleImage;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A record whose body is a region object (target).
 */
public class PaletteRecord extends BinaryRecord {
    private RleImage target;

    public PaletteRecord(BinaryRecord record) {
        super(record);
    }

    public RleImage getTarget() {
        return target;
    }

    public void setTarget(RleImage target) {
        this.target = target;
    }
}
