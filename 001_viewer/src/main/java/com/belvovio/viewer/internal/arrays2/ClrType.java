package com.belvovio.viewer.internal.arrays2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A runtime type handle: one instance per Java class, so handles compare with ==.
 */
public final class ClrType {
    private static final Map<Class<?>, ClrType> TYPES = new ConcurrentHashMap<>();

    private final Class<?> javaClass;

    private ClrType(Class<?> javaClass) {
        this.javaClass = javaClass;
    }

    public static ClrType of(Class<?> c) {
        return TYPES.computeIfAbsent(c, ClrType::new);
    }

    public Class<?> getJavaClass() {
        return javaClass;
    }

    @Override
    public String toString() {
        return javaClass.getName();
    }
}
