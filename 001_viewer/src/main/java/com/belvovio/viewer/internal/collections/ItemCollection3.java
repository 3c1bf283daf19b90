package com.belvovio.viewer.internal.collections;

import java.util.Iterator;

/**
 * An enumerator over the items of a collection.
 */
public interface ItemCollection3 extends Iterator<Object> {
}
