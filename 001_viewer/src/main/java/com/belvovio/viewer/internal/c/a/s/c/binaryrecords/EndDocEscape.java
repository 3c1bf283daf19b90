package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The ENDDOC escape, which has no body.
 */
public class EndDocEscape extends BinaryRecord {
    public EndDocEscape(BinaryRecord record) {
        super(record);
    }
}
