/*
 * Mutable size record whose two values are longs, which cover the full unsigned 32-bit range; the
 * setters accept any long unchecked.
 */
package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * A size of two unsigned 32-bit values.
 */
public class LongPointRecord extends MetaObject {
    private long cx;
    private long cy;

    public long getCx() {
        return cx;
    }

    public void setCx(long cx) {
        this.cx = cx;
    }

    public long getCy() {
        return cy;
    }

    public void setCy(long cy) {
        this.cy = cy;
    }
}
