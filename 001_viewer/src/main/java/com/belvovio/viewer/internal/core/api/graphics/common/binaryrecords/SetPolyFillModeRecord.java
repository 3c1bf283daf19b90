package com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A polygon fill mode (index) and, in longer records, a reserved word (flags).
 */
public class SetPolyFillModeRecord extends BinaryRecord {
    private short flags;

    public SetPolyFillModeRecord(BinaryRecord record) {
        super(record);
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }
}
