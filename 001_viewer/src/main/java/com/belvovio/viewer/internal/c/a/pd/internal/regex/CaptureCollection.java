/*
 * Wraps the captured strings of one group without copying the array. get wraps one string in a new
 * Group on each call.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.regex;

/**
 * The captured texts of one group.
 */
public final class CaptureCollection {
    private final String[] values;

    CaptureCollection(String[] values) {
        this.values = values;
    }

    public int getCount() {
        return values.length;
    }

    public GroupCollection.Group get(int index) {
        // An index outside 0 to getCount()-1 throws ArrayIndexOutOfBoundsException.
        return new GroupCollection.Group(values[index]);
    }
}
