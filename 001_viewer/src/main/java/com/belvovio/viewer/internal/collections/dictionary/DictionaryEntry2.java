package com.belvovio.viewer.internal.collections.dictionary;

/**
 * One key and its value in a Dictionary2.
 */
public final class DictionaryEntry2<K, V> {
    private final K key;
    private V value;

    public DictionaryEntry2(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    void setValue(V value) {
        this.value = value;
    }
}
