/*
 * Carries one signed short for a metafile record, from -32768 to 32767, stored and returned as set
 * without conversion.
 */
package com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A single signed 16-bit value.
 */
public class ShortValueRecord extends WmfRecord {
    private short shortValue;

    public short getShortValue() {
        return shortValue;
    }

    public void setShortValue(short shortValue) {
        this.shortValue = shortValue;
    }
}
