/*
 * Holds the pen object read from a record body: the constructor copies the already-read base
 * record, and the pen stays null until setBody supplies it.
 */
package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.PenRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A record whose body is a pen object.
 */
public class BodyRecord extends BinaryRecord {
    private PenRecord body;

    public BodyRecord(BinaryRecord record) {
        super(record);
    }

    public PenRecord getBody() {
        return body;
    }

    public void setBody(PenRecord body) {
        this.body = body;
    }
}
