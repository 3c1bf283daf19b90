package com.belvovio.viewer.internal.collections.dictionary;

import com.belvovio.viewer.internal.collections3.KeyValuePair2;

/**
 * One key and its value in a Dictionary2.
 */
public final class DictionaryEntry2<K, V> extends KeyValuePair2<K, V> {
    public DictionaryEntry2(K key, V value) {
        super(key, value);
    }
    /**
     * Same as {@link #getValue()}: the item selected under the key.
     */
    public V getCurrentPart() {
        return getValue();
    }

    /**
     * Same as {@link #getValue()}.
     */
    public V getCurrent() {
        return getValue();
    }

    /**
     * Same as {@link #getValue()}.
     */
    public V getResources() {
        return getValue();
    }

    /**
     * Same as {@link #getValue()}.
     */
    public V getResource() {
        return getValue();
    }

    /**
     * The key as a number (the position the entry stands for).
     */
    public int getCount() {
        return ((Number) getKey()).intValue();
    }
}
