/*
 * Extends OffsetRecord with a colour table entry: the Y and X point comes from the parent, and
 * only the colour is added here. The entry stays null until it is set.
 */
package com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.ColorTableEntry;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A colour reference (entry) and a point, Y before X.
 */
public class ViewportRecord extends OffsetRecord {
    private ColorTableEntry entry;

    public ViewportRecord(BinaryRecord record) {
        super(record);
    }

    public ColorTableEntry getEntry() {
        return entry;
    }

    public void setEntry(ColorTableEntry entry) {
        this.entry = entry;
    }
}
