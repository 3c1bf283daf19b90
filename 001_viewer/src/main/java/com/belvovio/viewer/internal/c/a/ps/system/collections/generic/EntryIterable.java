package com.belvovio.viewer.internal.c.a.ps.system.collections.generic;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list in insertion order.
 */
public class EntryIterable<T> extends ArrayList<T> implements IGenericArray<T> {
  public EntryIterable() {
  }

  public EntryIterable(Iterable<? extends T> items) {
    for (T item : items) {
      add(item);
    }
  }

  public void addItem(T item) {
    add(item);
  }

  public boolean removeItem(T item) {
    return remove(item);
  }

  @Override
  public Enumerator<T> iterator() {
    return new Enumerator<>(super.iterator());
  }

  /**
   * Iterator over the list.
   */
  public static final class Enumerator<T> implements IGenericIterator<T> {
    private final Iterator<T> inner;

    Enumerator(Iterator<T> inner) {
      this.inner = inner;
    }

    @Override
    public boolean hasNext() {
      return inner.hasNext();
    }

    @Override
    public T next() {
      return inner.next();
    }
  }
}
