/*
 * Keeps one int read from an escape record next to the base record passed through the constructor;
 * the value is 0 until setQueryValue stores it, and any int is accepted.
 */
package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The QUERYESCSUPPORT escape: the escape function asked about.
 */
public class QueryEscSupportRecord extends BinaryRecord {
    private int queryValue;

    public QueryEscSupportRecord(BinaryRecord record) {
        super(record);
    }

    public int getQueryValue() {
        return queryValue;
    }

    public void setQueryValue(int queryValue) {
        this.queryValue = queryValue;
    }
}
