/*
 * Holds two int values as plain mutable fields, stored exactly as given by the setters, with no
 * check that they fit in 16 bits.
 */
package com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * Two unsigned 16-bit values.
 */
public class PairValueRecord extends WmfRecord {
    private int first;
    private int second;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
