package com.belvovio.viewer.internal.core.lib.imaging.formats.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The POSTSCRIPT_IGNORE escape, which has no body.
 */
public class PostScriptIgnoreRecord extends BinaryRecord {
    public PostScriptIgnoreRecord(BinaryRecord record) {
        super(record);
    }
}
