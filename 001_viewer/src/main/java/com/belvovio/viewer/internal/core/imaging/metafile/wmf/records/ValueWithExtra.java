package com.belvovio.viewer.internal.core.imaging.metafile.wmf.records;

import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;

/**
 * A record whose parameter is one 16-bit value, followed in longer records by a second one.
 */
public abstract class ValueWithExtra extends BaseRecord {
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
