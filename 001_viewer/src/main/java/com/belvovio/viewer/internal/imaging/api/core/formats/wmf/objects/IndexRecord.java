/*
 * Base of SingleIntRecord, SingleIntOffsetRecord and ValueItemRecord, which add nothing; an int
 * holds the whole 0..65535 range without sign.
 */
package com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A single unsigned 16-bit index.
 */
public abstract class IndexRecord extends WmfRecord {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
