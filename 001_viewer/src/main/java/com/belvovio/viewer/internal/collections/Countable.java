package com.belvovio.viewer.internal.collections;

import java.util.Iterator;

/**
 * A collection that can be enumerated.
 */
public interface Countable extends Iterable<Object> {
    @Override
    Iterator iterator();
}
