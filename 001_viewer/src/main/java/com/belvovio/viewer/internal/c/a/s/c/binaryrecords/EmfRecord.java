/*
 * Carries the fields of an ENHANCED_METAFILE escape record as plain properties on top of the
 * BinaryRecord it is built from. It does no parsing or checking itself, so every value stays zero,
 * false or null until its setter is called.
 */
package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The ENHANCED_METAFILE escape: the comment header and the embedded EMF data; a record that
 * breaks the header keeps its body as fallback data.
 */
public class EmfRecord extends BinaryRecord {
    /**
     * The header counts and sizes are long, so a value above Integer.MAX_VALUE is stored without
     * turning negative.
     */
    private long commentIdentifier;
    private long commentType;
    private long version;
    /**
     * Unlike the other header fields, the checksum is kept as an int.
     */
    private int checksum;
    private long flags;
    private long commentRecordCount;
    private long recordSize;
    private long remainingSize;
    private long reserved;
    /**
     * Stored and returned as the same array, not a copy, so changes a caller makes to it show in
     * the record.
     */
    private byte[] emfData;
    /**
     * Set independently of fallbackData; nothing here keeps the two consistent.
     */
    private boolean fallback;
    private byte[] fallbackData;

    public EmfRecord(BinaryRecord record) {
        super(record);
    }

    public long getCommentIdentifier() {
        return commentIdentifier;
    }

    public void setCommentIdentifier(long commentIdentifier) {
        this.commentIdentifier = commentIdentifier;
    }

    public long getCommentType() {
        return commentType;
    }

    public void setCommentType(long commentType) {
        this.commentType = commentType;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public int getChecksum() {
        return checksum;
    }

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    public long getFlags() {
        return flags;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public long getCommentRecordCount() {
        return commentRecordCount;
    }

    public void setCommentRecordCount(long commentRecordCount) {
        this.commentRecordCount = commentRecordCount;
    }

    public long getRecordSize() {
        return recordSize;
    }

    public void setRecordSize(long recordSize) {
        this.recordSize = recordSize;
    }

    public long getRemainingSize() {
        return remainingSize;
    }

    public void setRemainingSize(long remainingSize) {
        this.remainingSize = remainingSize;
    }

    public long getReserved() {
        return reserved;
    }

    public void setReserved(long reserved) {
        this.reserved = reserved;
    }

    public byte[] getEmfData() {
        return emfData;
    }

    public void setEmfData(byte[] emfData) {
        this.emfData = emfData;
    }

    public boolean isFallback() {
        return fallback;
    }

    public void setFallback(boolean fallback) {
        this.fallback = fallback;
    }

    public byte[] getFallbackData() {
        return fallbackData;
    }

    /**
     * Like emfData, the array is kept by reference.
     */
    public void setFallbackData(byte[] fallbackData) {
        this.fallbackData = fallbackData;
    }
}
