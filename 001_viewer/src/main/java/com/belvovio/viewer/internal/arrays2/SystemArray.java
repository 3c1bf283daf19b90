package com.belvovio.viewer.internal.arrays2;

import com.belvovio.viewer.internal.chart.area.render.TypeUtil;

import java.lang.reflect.Array;

/**
 * A view over a Java array of any element type, with .NET Array-style helpers.
 */
public final class SystemArray {
    private final Object array;

    private SystemArray(Object array) {
        this.array = array;
    }

    public static SystemArray wrap(Object array) {
        return new SystemArray(array);
    }

    /**
     * Creates an array of the given element type. When a factory is registered for that type
     * (value-like types), every slot is filled with a new instance.
     */
    public static SystemArray createArray(ClrType elementType, int length) {
        Object a = Array.newInstance(elementType.getJavaClass(), length);
        if (TypeUtil.hasFactory(elementType.getJavaClass())) {
            for (int i = 0; i < length; i++)
                Array.set(a, i, TypeUtil.newInstance(elementType.getJavaClass()));
        }
        return new SystemArray(a);
    }

    public static Object toArrayView(SystemArray a) {
        return a.array;
    }

    public Object getArray() {
        return array;
    }

    public int getLength() {
        return Array.getLength(array);
    }

    public static void copy(SystemArray src, int srcIndex, SystemArray dst, int dstIndex, int length) {
        System.arraycopy(src.array, srcIndex, dst.array, dstIndex, length);
    }

    public static void copyReferences(SystemArray src, int srcIndex, SystemArray dst, int dstIndex, int length) {
        copy(src, srcIndex, dst, dstIndex, length);
    }

    /**
     * Stores value at index; the array store check refuses a value of the wrong type.
     */
    public void setItemChecked(Object value, int index) {
        Array.set(array, index, value);
    }

    public Object getItem(int index) {
        return Array.get(array, index);
    }

    /**
     * Copies the array; elements that can deep-clone themselves are cloned too.
     */
    public Object deepClone() {
        int n = getLength();
        Object copy = Array.newInstance(array.getClass().getComponentType(), n);
        for (int i = 0; i < n; i++) {
            Object v = Array.get(array, i);
            Array.set(copy, i, v instanceof DeepCloneable ? ((DeepCloneable) v).deepClone() : v);
        }
        return copy;
    }
}
