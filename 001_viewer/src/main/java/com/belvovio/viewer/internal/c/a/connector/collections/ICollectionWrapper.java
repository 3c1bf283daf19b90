package com.belvovio.viewer.internal.c.a.connector.collections;

/**
 * A key-to-value map in the .NET IDictionary style.
 */
public interface ICollectionWrapper<K, V> {
    V get_Item(K key);

    void set_Item(K key, V value);

    boolean containsKey(K key);

    int size();
}
