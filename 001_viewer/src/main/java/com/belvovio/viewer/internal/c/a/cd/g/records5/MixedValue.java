package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SETROP2: the foreground mix mode and, in longer records, a second value.
 */
public class MixedValue extends BaseRecord {
    private short value;
    private int extraValue;

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }

    public int getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(int extraValue) {
        this.extraValue = extraValue;
    }
}
