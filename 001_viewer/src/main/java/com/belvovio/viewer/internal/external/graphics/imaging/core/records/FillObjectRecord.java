/*
 * Wraps a record passed to the constructor and adds one mutable brush body, content, null until
 * setContent assigns it; getContent returns that same reference.
 */
package com.belvovio.viewer.internal.external.graphics.imaging.core.records;

import com.belvovio.viewer.internal.c.a.s.c.records4.FillRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A record whose body is a brush object (content).
 */
public class FillObjectRecord extends BinaryRecord {
    private FillRecord content;

    public FillObjectRecord(BinaryRecord record) {
        super(record);
    }

    public FillRecord getContent() {
        return content;
    }

    public void setContent(FillRecord content) {
        this.content = content;
    }
}
