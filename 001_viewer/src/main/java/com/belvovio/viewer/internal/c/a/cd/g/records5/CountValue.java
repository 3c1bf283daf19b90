package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_RESTOREDC: the saved state to restore, negative for one relative to the current state.
 */
public class CountValue extends BaseRecord {
    private short value;

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }
}
