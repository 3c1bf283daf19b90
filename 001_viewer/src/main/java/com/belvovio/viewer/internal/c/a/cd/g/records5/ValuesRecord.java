package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SETRELABS: the parameters of a record no renderer uses, kept as read.
 */
public class ValuesRecord extends BaseRecord {
    private short[] values;

    public short[] getValues() {
        return values;
    }

    public void setValues(short[] values) {
        this.values = values;
    }
}
