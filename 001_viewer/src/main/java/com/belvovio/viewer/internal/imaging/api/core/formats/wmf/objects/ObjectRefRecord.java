/*
 * Carries one color for a metafile record, kept as a plain int exactly as set; the setter does no
 * checking.
 */
package com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A single color.
 */
public class ObjectRefRecord extends WmfRecord {
    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
