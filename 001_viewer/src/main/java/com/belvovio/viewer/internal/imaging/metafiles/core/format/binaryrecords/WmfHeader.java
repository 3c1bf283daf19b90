/*
 * Plain holder for the fixed WMF header fields: a reader fills it through the setters and callers
 * read it back, with no checks, and sizes stay in 16-bit words as stored.
 */
package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

/**
 * The 18-byte header of a WMF file: type, header size in words, version, file size in words,
 * object count, largest record in words and the member count (unused, 0).
 */
public class WmfHeader {
    private int type;
    /**
     * In words: the 18-byte header gives 9.
     */
    private int headerSize;
    private int version;
    /**
     * In words, held as a long so an unsigned 32-bit count stays positive; 1000 words is 2000
     * bytes.
     */
    private long size;
    private int numberOfObjects;
    /**
     * Largest record in words, a long for the same unsigned 32-bit range.
     */
    private long maxRecord;
    private int numberOfMembers;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHeaderSize() {
        return headerSize;
    }

    public void setHeaderSize(int headerSize) {
        this.headerSize = headerSize;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getNumberOfObjects() {
        return numberOfObjects;
    }

    public void setNumberOfObjects(int numberOfObjects) {
        this.numberOfObjects = numberOfObjects;
    }

    public long getMaxRecord() {
        return maxRecord;
    }

    public void setMaxRecord(long maxRecord) {
        this.maxRecord = maxRecord;
    }

    public int getNumberOfMembers() {
        return numberOfMembers;
    }

    public void setNumberOfMembers(int numberOfMembers) {
        this.numberOfMembers = numberOfMembers;
    }
}
