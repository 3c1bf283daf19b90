/*
 * Record type adding four signed 16-bit fields to those of QuadValueRecord. Only the base receives
 * the plain record; flags, status, checksum and extra stay zero until a reader sets them.
 */
package com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.external.graphics.imaging.core.records.QuadValueRecord;

/**
 * Eight signed words of a record body.
 */
public class EllipseRecord extends QuadValueRecord {
    private short flags;
    private short status;
    /**
     * Not computed or compared anywhere in this class; it holds whatever value setChecksum was
     * given.
     */
    private short checksum;
    private short extra;

    public EllipseRecord(BinaryRecord record) {
        super(record);
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public short getChecksum() {
        return checksum;
    }

    public void setChecksum(short checksum) {
        this.checksum = checksum;
    }

    public short getExtra() {
        return extra;
    }

    public void setExtra(short extra) {
        this.extra = extra;
    }
}
