/*
 * Raw, untyped list over ArrayList that adds an index-returning add and an index-based getter.
 */
package com.belvovio.viewer.internal.common.dotnet.system.collections;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Growable list of objects of any type.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ObjectArrayList extends ArrayList {
    public ObjectArrayList() {
    }

    public ObjectArrayList(Collection items) {
        super(items);
    }

    public int addItem(Object item) {
        add(item);
        // The item is always appended last, so its index is size minus one, e.g. 0 for the first
        // item added.
        return size() - 1;
    }

    public Object get_Item(int index) {
        return get(index);
    }
}
