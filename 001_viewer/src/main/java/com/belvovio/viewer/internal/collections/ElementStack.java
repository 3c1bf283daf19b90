package com.belvovio.viewer.internal.collections;

import com.belvovio.viewer.internal.c.a.a.c.misc.SystemArray;

import java.util.Stack;

/**
 * Last-in first-out stack of objects.
 */
public class ElementStack extends Stack<Object> {
    /**
     * Copies the items into the array from index on, the top of the stack first.
     */
    public void copyTo(SystemArray array, int index) {
        Object[] target = (Object[]) array.getArray();
        for (int i = size() - 1; i >= 0; i--) {
            target[index++] = get(i);
        }
    }
}
