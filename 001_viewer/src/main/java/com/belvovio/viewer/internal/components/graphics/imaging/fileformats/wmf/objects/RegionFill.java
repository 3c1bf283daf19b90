/*
 * Plain data holder for one WMF record body, read and written only through its getters and
 * setters. No setter checks or converts its value, and each field stays zero until it is set.
 */
package com.belvovio.viewer.internal.components.graphics.imaging.fileformats.wmf.objects;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A region index and value, a fill style and a hatch.
 */
public class RegionFill extends WmfRecord {
    private int regionIndex;
    private int regionValue;
    /**
     * Both style fields are signed 16-bit, so a stored 0xFFFF reads back as -1.
     */
    private short fillStyle;
    private short fillHatch;

    public int getRegionIndex() {
        return regionIndex;
    }

    public void setRegionIndex(int regionIndex) {
        this.regionIndex = regionIndex;
    }

    public int getRegionValue() {
        return regionValue;
    }

    public void setRegionValue(int regionValue) {
        this.regionValue = regionValue;
    }

    public short getFillStyle() {
        return fillStyle;
    }

    public void setFillStyle(short fillStyle) {
        this.fillStyle = fillStyle;
    }

    public short getFillHatch() {
        return fillHatch;
    }

    public void setFillHatch(short fillHatch) {
        this.fillHatch = fillHatch;
    }
}
