package com.belvovio.viewer.internal.c.a.i.internal.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each of a fixed list of strings to its position in the list (exact match).
 */
public final class StringIndex {
    private final String[] values;
    private final Map<String, Integer> positions = new HashMap<String, Integer>();

    public StringIndex(String[] values) {
        this.values = values.clone();
        for (int i = 0; i < values.length; i++) {
            positions.putIfAbsent(values[i], i);
        }
    }

    /**
     * Returns the position of the value, or -1 when it is not in the list (null included).
     */
    public int indexOf(String value) {
        Integer position = value == null ? null : positions.get(value);
        return position == null ? -1 : position;
    }

    public String get(int index) {
        return values[index];
    }
}
