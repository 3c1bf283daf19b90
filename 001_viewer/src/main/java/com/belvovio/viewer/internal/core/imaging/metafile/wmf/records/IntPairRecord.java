package com.belvovio.viewer.internal.core.imaging.metafile.wmf.records;

import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;

/**
 * META_SETSTRETCHBLTMODE: the stretching mode and, in longer records, a second value.
 */
public class IntPairRecord extends BaseRecord {
    private int value;
    private int extra;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }
}
