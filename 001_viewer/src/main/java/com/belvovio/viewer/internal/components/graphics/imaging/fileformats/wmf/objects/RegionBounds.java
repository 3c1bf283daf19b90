/*
 * Mutable record of two 32-bit fields, a region index and a region value, each set and read
 * directly with no check or link between them.
 */
package com.belvovio.viewer.internal.components.graphics.imaging.fileformats.wmf.objects;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A region index and a region value.
 */
public class RegionBounds extends WmfRecord {
    private int regionIndex;
    private int regionValue;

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
}
