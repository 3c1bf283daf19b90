package com.belvovio.viewer.internal.c.a.pd.internal.ms.System;

import com.belvovio.viewer.internal.c.a.a.c.misc.SystemArray;

import java.lang.reflect.Array;

/**
 * Array creation and wrapping with the shared {@link SystemArray}.
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static SystemArray wrap(Object array) {
        return SystemArray.wrap(array);
    }

    /**
     * A new array of the element type, all elements null (or zero).
     */
    public static SystemArray createInstance(Class<?> elementType, int length) {
        return SystemArray.wrap(Array.newInstance(elementType, length));
    }

    public static Object toJavaArray(SystemArray array) {
        return array.getArray();
    }
}
