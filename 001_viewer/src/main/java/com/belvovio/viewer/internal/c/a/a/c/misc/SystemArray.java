package com.belvovio.viewer.internal.c.a.a.c.misc;

import com.belvovio.viewer.internal.arrays2.ClrType;
import com.belvovio.viewer.internal.arrays2.DeepCloneable;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;

import java.lang.reflect.Array;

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

    public int getLength() {
        return Array.getLength(array);
    }

    public static void copyReferences(Object source, int sourceIndex, Object destination, int destinationIndex, int length) {
        copy(source, sourceIndex, destination, destinationIndex, length);
    }

    /**
     * Stores value at index; the array store check refuses a value of the wrong type.
     */
    public void setItemChecked(Object value, int index) {
        Array.set(array, index, value);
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
    /**
     * A new array of the element type with a new default-constructed instance in every slot.
     */
    public static Object newArray(Class<?> elementType, int length) {
        Object array = java.lang.reflect.Array.newInstance(elementType, length);
        try {
            for (int i = 0; i < length; i++) {
                java.lang.reflect.Array.set(array, i, elementType.getDeclaredConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + elementType.getName() + ".", e);
        }
        return array;
    }

    /**
     * A shallow copy of the array.
     */
    public static Object copyArray(Object array) {
        int length = java.lang.reflect.Array.getLength(array);
        Object copy = java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), length);
        System.arraycopy(array, 0, copy, 0, length);
        return copy;
    }
}
