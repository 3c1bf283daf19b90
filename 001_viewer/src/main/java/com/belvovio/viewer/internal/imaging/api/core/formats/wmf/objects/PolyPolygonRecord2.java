/*
 * Holds the decoded header of a region and its scans as plain fields; it parses nothing itself,
 * and each setter stores what it is given. The counts and the array are independent, so scanCount
 * need not match scans.length, and whoever builds one must keep them in step.
 */
package com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.codepages.Rectangle2;

/**
 * The header of a region object: chain, type, object count, size, scan count, largest scan and bounds, then its scans.
 */
public class PolyPolygonRecord2 extends WmfRecord {
    private short nextInChain;
    private short objectType;
    /**
     * The only count held as an int; the other header fields are signed shorts and cannot exceed
     * 32767.
     */
    private int objectCount;
    private short regionSize;
    private short scanCount;
    private short maxScan;
    /**
     * Stored by reference: the setter keeps the caller's Rectangle2D object, so later changes to
     * it show through the getter.
     */
    private Rectangle2 boundingRectangle;
    /**
     * Also kept by reference; the getter hands back the same array, so edits to its entries change
     * this record.
     */
    private ScanObject[] scans;

    public short getNextInChain() {
        return nextInChain;
    }

    public void setNextInChain(short nextInChain) {
        this.nextInChain = nextInChain;
    }

    public short getObjectType() {
        return objectType;
    }

    public void setObjectType(short objectType) {
        this.objectType = objectType;
    }

    public int getObjectCount() {
        return objectCount;
    }

    public void setObjectCount(int objectCount) {
        this.objectCount = objectCount;
    }

    public short getRegionSize() {
        return regionSize;
    }

    public void setRegionSize(short regionSize) {
        this.regionSize = regionSize;
    }

    public short getScanCount() {
        return scanCount;
    }

    public void setScanCount(short scanCount) {
        this.scanCount = scanCount;
    }

    public short getMaxScan() {
        return maxScan;
    }

    public void setMaxScan(short maxScan) {
        this.maxScan = maxScan;
    }

    public Rectangle2 getBoundingRectangle() {
        return boundingRectangle;
    }

    public void setBoundingRectangle(Rectangle2 boundingRectangle) {
        this.boundingRectangle = boundingRectangle;
    }

    public ScanObject[] getScans() {
        return scans;
    }

    public void setScans(ScanObject[] scans) {
        this.scans = scans;
    }
}
