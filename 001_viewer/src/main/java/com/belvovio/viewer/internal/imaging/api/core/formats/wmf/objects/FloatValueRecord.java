/*
 * Carries one float for a metafile record; the value is stored and returned exactly as set, with
 * no range or NaN check.
 */
package com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A single float.
 */
public class FloatValueRecord extends WmfRecord {
    private float floatValue;

    public float getFloatValue() {
        return floatValue;
    }

    public void setFloatValue(float floatValue) {
        this.floatValue = floatValue;
    }
}
