package com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A record that refers to an object by its index.
 */
public abstract class RegionIndexRecord extends WmfRecord {
    private int regionIndex;

    public int getRegionIndex() {
        return regionIndex;
    }

    public void setRegionIndex(int regionIndex) {
        this.regionIndex = regionIndex;
    }
}
