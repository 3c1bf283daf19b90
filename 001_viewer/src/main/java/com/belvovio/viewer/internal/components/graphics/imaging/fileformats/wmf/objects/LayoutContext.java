package com.belvovio.viewer.internal.components.graphics.imaging.fileformats.wmf.objects;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A record whose body is a 32-bit index.
 */
public class LayoutContext extends WmfRecord {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
