package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * A metafile record whose parameters a record handler reads and writes. The type is the record's
 * function number; a record with no parameters is a plain BaseRecord.
 */
public class BaseRecord {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
