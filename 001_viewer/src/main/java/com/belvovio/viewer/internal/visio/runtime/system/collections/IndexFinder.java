package com.belvovio.viewer.internal.visio.runtime.system.collections;

import java.util.List;

/**
 * List helpers in the .NET manner: add gives back the position of the added item.
 */
public final class IndexFinder {
    private IndexFinder() {
    }

    public static int add(List list, Object item) {
        list.add(item);
        return list.size() - 1;
    }

    /**
     * The position of the item (compared with equals), -1 when absent.
     */
    public static int indexOf(List list, Object item) {
        return list.indexOf(item);
    }

    public static int find(List list, Object item) {
        return list.indexOf(item);
    }
}
