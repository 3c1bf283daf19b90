package com.belvovio.viewer.internal.c.a.ps.internal.array;

import java.lang.reflect.Constructor;

/**
 * Creates an instance of a type through the constructor that takes the given arguments.
 */
public final class ObjectActivator {
  private ObjectActivator() {
  }

  public static Object createInstance(Class<?> type, Object[] args) {
    try {
      for (Constructor<?> constructor : type.getDeclaredConstructors()) {
        if (constructor.getParameterCount() == args.length) {
          constructor.setAccessible(true);
          return constructor.newInstance(args);
        }
      }
    } catch (ReflectiveOperationException ex) {
      throw new IllegalStateException("Cannot create an instance of " + type.getName(), ex);
    }
    throw new IllegalStateException("No constructor of " + type.getName() + " takes " + args.length + " arguments");
  }
}
