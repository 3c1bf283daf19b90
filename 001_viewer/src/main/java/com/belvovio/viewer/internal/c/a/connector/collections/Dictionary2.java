/*
 * Wraps a LinkedHashMap behind the ICollectionWrapper accessors, so get_Item, set_Item and addItem
 * all read or overwrite the same map, and iteration follows first-insertion order. A missing key
 * shows up in two ways: get_Item returns null, while tryGetValue and removeItemByKey test
 * containsKey first, so a key mapped to null still counts as present. keys() copies the key set
 * into a KeyCollection, so an enumerator already handed out does not see later changes to the
 * dictionary.
 */
package com.belvovio.viewer.internal.c.a.connector.collections;

import com.belvovio.viewer.internal.collections.ItemCollection3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A hash map with .NET Dictionary-style accessors; keys keep insertion order.
 */
public class Dictionary2<K, V> implements ICollectionWrapper<K, V> {
    private final LinkedHashMap<K, V> map;

    public Dictionary2() {
        this.map = new LinkedHashMap<>();
    }

    public Dictionary2(int capacity) {
        // A capacity of zero or below is raised to 1, because LinkedHashMap rejects a negative
        // initial capacity.
        this.map = new LinkedHashMap<>(Math.max(capacity, 1));
    }

    @Override
    public V get_Item(K key) {
        return map.get(key);
    }

    @Override
    public void set_Item(K key, V value) {
        map.put(key, value);
    }

    /**
     * A duplicate key overwrites the existing value, exactly as set_Item does, and raises no
     * error.
     */
    public void addItem(K key, V value) {
        map.put(key, value);
    }

    @Override
    public boolean containsKey(K key) {
        return map.containsKey(key);
    }

    @Override
    public int size() {
        return map.size();
    }

    /**
     * Puts the value for key in value[0] and returns true, or returns false and leaves value
     * untouched when the key is absent.
     */
    public boolean tryGetValue(K key, V[] value) {
        // containsKey is checked instead of testing get for null, so a key stored with a null
        // value still returns true and sets value[0] to null. value needs at least one slot.
        if (!map.containsKey(key))
            return false;
        value[0] = map.get(key);
        return true;
    }

    public boolean removeItemByKey(K key) {
        if (!map.containsKey(key))
            return false;
        map.remove(key);
        return true;
    }

    public KeyCollection<K> keys() {
        return new KeyCollection<>(map.keySet());
    }

    /**
     * A snapshot of the keys.
     */
    public static final class KeyCollection<K> {
        private final ArrayList<K> keys;

        /**
         * The copy is taken when keys() is called, so the size and order of the snapshot stay
         * fixed even if the dictionary changes afterwards.
         */
        KeyCollection(Collection<K> keys) {
            this.keys = new ArrayList<>(keys);
        }

        public int size() {
            return keys.size();
        }

        /**
         * An enumerator over the keys.
         */
        public ItemCollection3 toCollection() {
            // Each toCollection call makes one iterator, which the returned enumerator uses;
            // calling next after hasNext is false throws NoSuchElementException.
            Iterator<K> it = keys.iterator();
            return new ItemCollection3() {
                @Override
                public boolean hasNext() {
                    return it.hasNext();
                }

                @Override
                public Object next() {
                    return it.next();
                }
            };
        }
    }
}
