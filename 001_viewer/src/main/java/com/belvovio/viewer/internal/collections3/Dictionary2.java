package com.belvovio.viewer.internal.collections3;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Map that enumerates its entries in the order they were first added. Keys are equal when the
 * comparer gives 0, or by equals when there is no comparer.
 */
public class Dictionary2<K, V> implements Iterable<KeyValuePair2<K, V>> {
    private final Comparator<? super K> comparer;
    private final LinkedHashMap<K, V> entries = new LinkedHashMap<>();

    public Dictionary2() {
        this(null);
    }

    public Dictionary2(Comparator<? super K> comparer) {
        this.comparer = comparer;
    }

    public boolean containsKey(K key) {
        return findKey(key) != null;
    }

    /**
     * Adds a new entry; a key that is already there is refused.
     */
    public void insert(K key, V value) {
        if (containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        entries.put(key, value);
    }

    /**
     * Sets the value of a key, adding the entry when the key is new.
     */
    public void add(K key, V value) {
        K existing = findKey(key);
        entries.put(existing != null ? existing : key, value);
    }

    public V get(K key) {
        K existing = findKey(key);
        return existing != null ? entries.get(existing) : null;
    }

    public Iterator<KeyValuePair2<K, V>> iterator() {
        List<KeyValuePair2<K, V>> pairs = new ArrayList<>(entries.size());
        for (Map.Entry<K, V> e : entries.entrySet()) {
            pairs.add(new KeyValuePair2<>(e.getKey(), e.getValue()));
        }
        return pairs.iterator();
    }

    private K findKey(K key) {
        if (comparer == null) {
            return entries.containsKey(key) ? key : null;
        }
        for (K k : entries.keySet()) {
            if (comparer.compare(k, key) == 0) {
                return k;
            }
        }
        return null;
    }
}
