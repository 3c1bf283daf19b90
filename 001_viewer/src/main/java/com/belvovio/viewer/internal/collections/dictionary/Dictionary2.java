package com.belvovio.viewer.internal.collections.dictionary;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * A map that keeps its entries in insertion order and matches keys with the given comparer
 * (a key matches when the comparer returns 0).
 */
public class Dictionary2<K, V> implements Iterable<DictionaryEntry2<K, V>> {
    private final Comparator<? super K> comparer;
    private final List<DictionaryEntry2<K, V>> entries = new ArrayList<DictionaryEntry2<K, V>>();

    /**
     * Keys match when they are equal.
     */
    public Dictionary2() {
        this((a, b) -> Objects.equals(a, b) ? 0 : 1);
    }

    public Dictionary2(Comparator<? super K> comparer) {
        this.comparer = comparer;
    }

    private int find(K key) {
        for (int i = 0; i < entries.size(); i++) {
            if (comparer.compare(entries.get(i).getKey(), key) == 0) {
                return i;
            }
        }
        return -1;
    }

    public int size() {
        return entries.size();
    }

    public boolean containsKey(K key) {
        return find(key) >= 0;
    }

    /**
     * Puts the value into out[0], or null when the key is absent; returns whether it was found.
     */
    public boolean tryGetValue(K key, Object[] out) {
        int index = find(key);
        out[0] = index < 0 ? null : entries.get(index).getValue();
        return index >= 0;
    }

    /**
     * The value of the key, or null when the key is absent.
     */
    public V get_Item(K key) {
        int index = find(key);
        return index < 0 ? null : entries.get(index).getValue();
    }

    /**
     * Adds a new key; an existing key is refused.
     */
    public void addItem(K key, V value) {
        if (find(key) >= 0) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        entries.add(new DictionaryEntry2<K, V>(key, value));
    }

    /**
     * Adds the key, or replaces the value of an existing one in place.
     */
    public void set_Item(K key, V value) {
        int index = find(key);
        if (index < 0) {
            entries.add(new DictionaryEntry2<K, V>(key, value));
        } else {
            entries.set(index, new DictionaryEntry2<K, V>(entries.get(index).getKey(), value));
        }
    }

    public boolean removeItemByKey(K key) {
        int index = find(key);
        if (index >= 0) {
            entries.remove(index);
        }
        return index >= 0;
    }

    public void clear() {
        entries.clear();
    }

    /**
     * The keys in order, as a list.
     */
    public com.belvovio.viewer.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList<K> keys() {
        com.belvovio.viewer.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList<K> result =
                new com.belvovio.viewer.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList<K>();
        for (K key : getKeys()) {
            result.addItem(key);
        }
        return result;
    }

    public KeyCollection<K, V> getKeys() {
        return new KeyCollection<K, V>(this);
    }

    @Override
    public Enumerator<DictionaryEntry2<K, V>> iterator() {
        Iterator<DictionaryEntry2<K, V>> inner = entries.iterator();
        return new Enumerator<DictionaryEntry2<K, V>>() {
            public boolean hasNext() {
                return inner.hasNext();
            }

            public DictionaryEntry2<K, V> next() {
                return inner.next();
            }
        };
    }

    /**
     * The keys of a dictionary, in its order.
     */
    public static final class KeyCollection<K, V> implements Iterable<K> {
        private final Dictionary2<K, V> owner;

        KeyCollection(Dictionary2<K, V> owner) {
            this.owner = owner;
        }

        @Override
        public Iterator<K> iterator() {
            Iterator<DictionaryEntry2<K, V>> inner = owner.entries.iterator();
            return new Iterator<K>() {
                public boolean hasNext() {
                    return inner.hasNext();
                }

                public K next() {
                    return inner.next().getKey();
                }
            };
        }
    }
    /**
     * The values, in the dictionary's order.
     */
    public com.belvovio.viewer.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerable<V> getValues() {
        return () -> {
            Iterator<DictionaryEntry2<K, V>> inner = entries.iterator();
            return new Enumerator<V>() {
                public boolean hasNext() {
                    return inner.hasNext();
                }

                public V next() {
                    return inner.next().getValue();
                }
            };
        };
    }
}
