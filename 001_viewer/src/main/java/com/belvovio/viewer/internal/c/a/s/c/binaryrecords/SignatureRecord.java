package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The raw body of the POSTSCRIPT_INJECTION escape.
 */
public class SignatureRecord extends BytesRecord {
    public SignatureRecord(BinaryRecord record) {
        super(record);
    }
}
