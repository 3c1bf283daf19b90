package com.belvovio.viewer.internal.c.a.ps.system.collections.generic;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps insertion order. With a comparer, keys that compare as 0 are the same key.
 * A missing key reads as null.
 */
public class Dictionary2<K, V> implements IGenericArray<DictionaryEntry2<K, V>> {
  private final Map<K, V> map = new LinkedHashMap<>();
  private final Comparator<? super K> comparer;

  public Dictionary2() {
    this(null);
  }

  public Dictionary2(Comparator<? super K> comparer) {
    this.comparer = comparer;
  }

  /**
   * Adds a new key; a key already present throws ArgumentException.
   */
  public void addItem(K key, V value) {
    if (containsKey(key)) {
      throw new ArgumentException("An item with the same key has already been added.", "key");
    }
    map.put(key, value);
  }

  public void set_Item(K key, V value) {
    map.put(findKey(key), value);
  }

  public V get_Item(K key) {
    return map.get(findKey(key));
  }

  /**
   * Puts the value in value[0] (null when absent) and tells whether the key is present.
   */
  public boolean tryGetValue(K key, V[] value) {
    K found = findKey(key);
    value[0] = map.get(found);
    return map.containsKey(found);
  }

  public boolean containsKey(K key) {
    return map.containsKey(findKey(key));
  }

  public boolean removeItemByKey(K key) {
    K found = findKey(key);
    if (!map.containsKey(found)) {
      return false;
    }
    map.remove(found);
    return true;
  }

  public void clear() {
    map.clear();
  }

  public int size() {
    return map.size();
  }

  public KeyCollection<K, V> getKeys() {
    return new KeyCollection<>(this);
  }

  @Override
  public IGenericIterator<DictionaryEntry2<K, V>> iterator() {
    Iterator<Map.Entry<K, V>> inner = map.entrySet().iterator();
    return new IGenericIterator<DictionaryEntry2<K, V>>() {
      @Override
      public boolean hasNext() {
        return inner.hasNext();
      }

      @Override
      public DictionaryEntry2<K, V> next() {
        Map.Entry<K, V> entry = inner.next();
        return new DictionaryEntry2<>(entry.getKey(), entry.getValue());
      }
    };
  }

  private K findKey(K key) {
    if (comparer != null && !map.containsKey(key)) {
      for (K existing : map.keySet()) {
        if (comparer.compare(existing, key) == 0) {
          return existing;
        }
      }
    }
    return key;
  }

  /**
   * The keys of a dictionary, in insertion order.
   */
  public static final class KeyCollection<K, V> implements Iterable<K> {
    private final Dictionary2<K, V> owner;

    KeyCollection(Dictionary2<K, V> owner) {
      this.owner = owner;
    }

    @Override
    public Iterator<K> iterator() {
      return owner.map.keySet().iterator();
    }
  }
}
