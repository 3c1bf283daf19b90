/*
 * Small integer-array helpers for building page ranges and page-position lookups.
 */
package com.belvovio.viewer.utils;

import java.util.HashMap;
import java.util.Map;

public class ArrayUtils {

    /**
     * createRange(5, 3) returns {5, 6, 7}; a negative count throws NegativeArraySizeException.
     */
    public static int[] createRange(int from, int count) {
        int[] range = new int[count];
        for (int i = 0; i < count; i++)
            range[i] = from + i;
        return range;
    }

    /**
     * Maps each value to its 1-based position, so {7, 3} gives 7 to 1 and 3 to 2; a repeated value
     * keeps its last position.
     */
    public static Map<Integer, Integer> createIndexMap(int[] pageOrder) {
        Map<Integer, Integer> indexMap = new HashMap<>();
        for (int i = 0; i < pageOrder.length; i++)
            indexMap.put(pageOrder[i], i + 1);
        return indexMap;
    }
}
