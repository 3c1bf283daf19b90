package com.belvovio.viewer.internal.c.a.connector.collections;

/**
 * Equality and hashing of keys, untyped and typed forms.
 */
public interface Comparer3 {
    boolean equals(Object x, Object y);

    int hashCode(Object obj);

    boolean equalsT(Object x, Object y);

    int hashCodeT(Object obj);
}
