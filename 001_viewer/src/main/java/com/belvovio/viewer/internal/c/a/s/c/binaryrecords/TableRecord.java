/*
 * Holds the decoded parts of one escape record as mutable state on top of the base record passed
 * to BinaryRecord. The two long fields are 0 and the two arrays are null until their setters run,
 * and nothing here checks the array sizes against each other or against the long values.
 */
package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The ENCAPSULATED_POSTSCRIPT escape: size (timestamp), version (duration), the three points
 * of the output parallelogram (entries) and the data (payload).
 */
public class TableRecord extends BinaryRecord {
    private long timestamp;
    private long duration;
    /**
     * The setters keep the array references they are given and the getters return those same
     * arrays, so writing into a returned array changes this record.
     */
    private Point2[] entries;
    private byte[] payload;

    public TableRecord(BinaryRecord record) {
        super(record);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Point2[] getEntries() {
        return entries;
    }

    public void setEntries(Point2[] entries) {
        this.entries = entries;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
