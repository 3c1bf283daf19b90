/*
 * Holds one key and one value that cannot be changed after construction; Dictionary2's iterator
 * builds these as snapshots, and either part may be null.
 */
package com.belvovio.viewer.internal.collections3;

/**
 * One entry of a {@link Dictionary2}.
 */
public class KeyValuePair2<K, V> {
    private final K key;
    private final V value;

    public KeyValuePair2(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
