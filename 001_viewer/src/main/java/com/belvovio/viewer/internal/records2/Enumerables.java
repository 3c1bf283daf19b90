package com.belvovio.viewer.internal.records2;

import java.util.ArrayList;
import java.util.List;

public final class Enumerables {
    private Enumerables() {
    }

    /**
     * The items that are instances of type, in their order.
     */
    public static <T> List<T> ofType(Class<T> type, Iterable<?> items) {
        List<T> result = new ArrayList<>();
        for (Object item : items) {
            if (type.isInstance(item)) {
                result.add(type.cast(item));
            }
        }
        return result;
    }
}
