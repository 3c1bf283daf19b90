/*
 * Carries one value for a metafile record; an int is used so an unsigned 16-bit value up to 65535
 * keeps its magnitude.
 */
package com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A single unsigned 16-bit value.
 */
public class IntValueRecord extends WmfRecord {
    private int intValue;

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }
}
