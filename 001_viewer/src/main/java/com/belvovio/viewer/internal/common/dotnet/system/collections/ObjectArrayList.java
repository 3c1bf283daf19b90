package com.belvovio.viewer.internal.common.dotnet.system.collections;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An untyped list with .NET ArrayList-style accessors.
 */
public class ObjectArrayList extends ArrayList<Object> {
    public ObjectArrayList() {
    }

    public ObjectArrayList(Collection<?> items) {
        super(items);
    }

    public int addItem(Object item) {
        add(item);
        return size() - 1;
    }

    public Object get_Item(int index) {
        return get(index);
    }

    public void set_Item(int index, Object value) {
        set(index, value);
    }
}
