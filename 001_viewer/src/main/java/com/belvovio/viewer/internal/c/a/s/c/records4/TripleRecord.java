/*
 * Holds three ColorTableEntry values by reference, one per endpoint, and adds no logic; each
 * setter replaces one entry independently and stores a null as given, and since the entries are
 * shared, changing one after setting it changes what the record returns.
 */
package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * The red, green and blue endpoints of a colour space.
 */
public class TripleRecord extends MetaObject {
    private ColorTableEntry first;
    private ColorTableEntry second;
    private ColorTableEntry third;

    public ColorTableEntry getFirst() {
        return first;
    }

    public void setFirst(ColorTableEntry first) {
        this.first = first;
    }

    public ColorTableEntry getSecond() {
        return second;
    }

    public void setSecond(ColorTableEntry second) {
        this.second = second;
    }

    public ColorTableEntry getThird() {
        return third;
    }

    public void setThird(ColorTableEntry third) {
        this.third = third;
    }
}
