package com.belvovio.viewer.internal.c.a.ps.system.collections.generic;

/**
 * A key and its value.
 */
public final class DictionaryEntry2<K, V> {
  private final K key;
  private final V value;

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
}
