package com.belvovio.viewer.internal.c.a.i.internal.resources2;

import java.lang.reflect.Constructor;

/**
 * Creates an instance of a class through its public constructor that takes the given arguments.
 */
public final class ObjectFactory {
    private ObjectFactory() {
    }

    public static Object createInstance(Class<?> type, Object[] args) {
        for (Constructor<?> constructor : type.getConstructors()) {
            if (constructor.getParameterCount() == args.length) {
                try {
                    return constructor.newInstance(args);
                } catch (IllegalArgumentException e) {
                    // argument types do not fit: try the next constructor
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create an instance of " + type.getName(), e);
                }
            }
        }
        throw new IllegalStateException("No fitting constructor in " + type.getName());
    }
}
