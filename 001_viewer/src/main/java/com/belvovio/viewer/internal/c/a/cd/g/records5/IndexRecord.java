package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SETMAPPERFLAGS: the font mapper flags (32 bits).
 */
public class IndexRecord extends BaseRecord {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
