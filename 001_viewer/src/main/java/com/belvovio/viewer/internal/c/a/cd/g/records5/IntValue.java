package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * A record whose parameter is one value.
 */
public abstract class IntValue extends BaseRecord {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
