package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * The red, green and blue endpoints of a colour space.
 */
public class TripleRecord extends MetaObject {
    private RgbTriple first;
    private RgbTriple second;
    private RgbTriple third;

    public RgbTriple getFirst() {
        return first;
    }

    public void setFirst(RgbTriple first) {
        this.first = first;
    }

    public RgbTriple getSecond() {
        return second;
    }

    public void setSecond(RgbTriple second) {
        this.second = second;
    }

    public RgbTriple getThird() {
        return third;
    }

    public void setThird(RgbTriple third) {
        this.third = third;
    }
}
