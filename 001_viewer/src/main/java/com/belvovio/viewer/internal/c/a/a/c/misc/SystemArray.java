package com.belvovio.viewer.internal.c.a.a.c.misc;

/**
 * A Java array of any element type seen as one object, with copying between arrays.
 */
public final class SystemArray {
    private final Object array;

    private SystemArray(Object array) {
        this.array = array;
    }

    public static SystemArray wrap(Object array) {
        return new SystemArray(array);
    }

    public Object getArray() {
        return array;
    }

    /**
     * Copies length elements; source and destination may be plain arrays or wrapped ones.
     */
    public static void copy(Object source, int sourceIndex, Object destination, int destinationIndex, int length) {
        System.arraycopy(unwrap(source), sourceIndex, unwrap(destination), destinationIndex, length);
    }

    private static Object unwrap(Object array) {
        return array instanceof SystemArray ? ((SystemArray) array).array : array;
    }
}
