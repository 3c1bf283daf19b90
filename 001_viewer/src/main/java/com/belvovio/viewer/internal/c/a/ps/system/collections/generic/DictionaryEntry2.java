package com.belvovio.viewer.internal.c.a.ps.system.collections.generic;

import com.belvovio.viewer.internal.collections3.KeyValuePair2;

/**
 * A key and its value, as a {@link Dictionary2} gives them.
 */
public final class DictionaryEntry2<K, V> extends KeyValuePair2<K, V> {
  public DictionaryEntry2(K key, V value) {
    super(key, value);
  }
}
