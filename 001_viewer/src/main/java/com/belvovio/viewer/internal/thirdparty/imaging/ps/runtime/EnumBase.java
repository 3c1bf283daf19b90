package com.belvovio.viewer.internal.thirdparty.imaging.ps.runtime;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Names of the int constants that stand for enumeration values.
 */
public final class EnumBase {
  private EnumBase() {
  }

  /**
   * Name of the public static int constant of the type that holds the value, or the value itself
   * as text when none does.
   */
  public static String getName(Class<?> type, long value) {
    for (Field field : type.getFields()) {
      try {
        if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class && field.getInt(null) == value) {
          return field.getName();
        }
      } catch (IllegalAccessException ex) {
        throw new IllegalStateException(ex);
      }
    }
    return Long.toString(value);
  }
}
