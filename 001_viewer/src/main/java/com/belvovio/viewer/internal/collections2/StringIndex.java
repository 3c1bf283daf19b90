package com.belvovio.viewer.internal.collections2;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed list of strings that gives the position of a string in it, for switching on strings.
 */
public class StringIndex {
    private final String[] values;
    private final Map<String, Integer> positions = new HashMap<>();

    public StringIndex(String... values) {
        this.values = values.clone();
        for (int i = 0; i < values.length; i++) {
            positions.putIfAbsent(values[i], i);
        }
    }

    /**
     * Returns -1 for null or for a string not in the list.
     */
    public int indexOf(String value) {
        if (value == null) {
            return -1;
        }
        Integer position = positions.get(value);
        return position == null ? -1 : position;
    }

    public String get(int index) {
        return values[index];
    }

    /**
     * Same as {@link #indexOf(String)}.
     */
    public int getIndex(String value) {
        return indexOf(value);
    }
}
