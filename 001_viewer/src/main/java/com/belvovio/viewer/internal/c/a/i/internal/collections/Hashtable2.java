package com.belvovio.viewer.internal.c.a.i.internal.collections;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Untyped key/value table. Iteration gives AttributeEntry pairs in insertion order.
 */
public class Hashtable2 implements Iterable<AttributeEntry> {
    private final Map<Object, Object> map = new LinkedHashMap<>();

    /**
     * The value stored under the key, or null.
     */
    public Object getItem(Object key) {
        return map.get(key);
    }

    /**
     * Stores or replaces the value under the key.
     */
    public void setItem(Object key, Object value) {
        map.put(key, value);
    }

    public void putItem(Object key, Object value) {
        setItem(key, value);
    }

    /**
     * Adds a new key; an existing key is an error.
     */
    public void add3(Object key, Object value) {
        if (map.containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        map.put(key, value);
    }

    @Override
    public Iterator<AttributeEntry> iterator() {
        Iterator<Map.Entry<Object, Object>> entries = map.entrySet().iterator();
        return new Iterator<AttributeEntry>() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public AttributeEntry next() {
                Map.Entry<Object, Object> entry = entries.next();
                return new AttributeEntry(entry.getKey(), entry.getValue());
            }
        };
    }
}
