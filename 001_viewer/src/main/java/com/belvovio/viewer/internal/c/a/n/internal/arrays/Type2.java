package com.belvovio.viewer.internal.c.a.n.internal.arrays;

/**
 * The type of object a caller asks for.
 */
public final class Type2 {
    private final Class<?> type;

    public Type2(Class<?> type) {
        this.type = type;
    }

    public Class<?> getType() {
        return type;
    }
}
