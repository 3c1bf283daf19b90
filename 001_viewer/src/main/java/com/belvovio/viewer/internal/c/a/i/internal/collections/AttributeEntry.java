/*
 * Holds one key and one value, both fixed at construction. Hashtable2's iterator builds a fresh
 * entry for each map entry it returns.
 */
package com.belvovio.viewer.internal.c.a.i.internal.collections;

/**
 * One key/value pair of a Hashtable2.
 */
public class AttributeEntry {
    private final Object key;
    private final Object value;

    public AttributeEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
