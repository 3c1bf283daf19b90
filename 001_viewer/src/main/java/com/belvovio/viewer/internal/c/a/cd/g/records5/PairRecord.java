package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_FILLREGION: the object-table indexes of the region and of the brush.
 */
public class PairRecord extends BaseRecord {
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
