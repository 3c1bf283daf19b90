package com.belvovio.viewer.internal.common.dotnet.system.collections;

import java.util.ArrayList;

/**
 * Growable list of objects of any type.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ObjectArrayList extends ArrayList {
    public int addItem(Object item) {
        add(item);
        return size() - 1;
    }

    public Object get_Item(int index) {
        return get(index);
    }
}
