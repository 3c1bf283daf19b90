package com.belvovio.viewer.internal.pdf.objects3;

import java.util.List;

/**
 * Array forms of lists.
 */
public final class ArrayHelper2 {
    private ArrayHelper2() {
    }

    /**
     * The numbers of the list, in order.
     */
    public static long[] toLongArray(List<?> list) {
        long[] result = new long[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Number) list.get(i)).longValue();
        }
        return result;
    }
}
