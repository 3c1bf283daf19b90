package com.belvovio.viewer.internal.visio.runtime.lang.collections;

import java.util.TreeMap;

/**
 * A map kept in the order of its keys.
 */
public class SortedDictionary extends TreeMap<Object, Object> {
    public void add(Object key, Object value) {
        put(key, value);
    }

    /** The keys in ascending order. */
    public Iterable getKeys() {
        return keySet();
    }
}
