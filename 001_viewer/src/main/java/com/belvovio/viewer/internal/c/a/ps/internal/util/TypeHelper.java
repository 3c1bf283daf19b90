package com.belvovio.viewer.internal.c.a.ps.internal.util;

/**
 * Type tests, checked casts and the byte sizes of the .NET primitive type codes.
 */
public final class TypeHelper {
  private TypeHelper() {
  }

  /**
   * The value cast to the type, or null when it is not an instance of it.
   */
  public static <T> T as(Object value, Class<T> type) {
    return type.isInstance(value) ? type.cast(value) : null;
  }

  /**
   * Same as {@link #as(Object, Class)}.
   */
  public static <T> T tryCast(Object value, Class<T> type) {
    return as(value, type);
  }

  public static boolean is(Object value, Class<?> type) {
    return type.isInstance(value);
  }

  public static boolean canCast(Object value, Class<?> type) {
    return is(value, type);
  }

  public static boolean isInstance(Object value, Class<?> type) {
    return is(value, type);
  }

  public static Class<?> toType(Class<?> type) {
    return type;
  }

  /**
   * Truncates toward zero, as a .NET cast to int does.
   */
  public static int castToInt(double value) {
    return (int) value;
  }

  /**
   * Size in bytes of a type given by its .NET type code (3 Boolean ... 14 Double, 15 Decimal).
   */
  public static int sizeOf(int typeCode) {
    switch (typeCode) {
      case 3: case 5: case 6:
        return 1;
      case 4: case 7: case 8:
        return 2;
      case 9: case 10: case 13:
        return 4;
      case 11: case 12: case 14:
        return 8;
      case 15:
        return 16;
      default:
        throw new IllegalArgumentException("No fixed size for type code " + typeCode);
    }
  }
  /**
   * The value cast to the type; null stays null, anything else that is not an instance throws
   * ClassCastException.
   */
  public static <T> T cast(Object value, Class<T> type) {
    return type.cast(value);
  }

  /**
   * Same as {@link #as(Object, Class)}.
   */
  public static <T> T asType(Object value, Class<T> type) {
    return as(value, type);
  }

  public static Object box(Object value) {
    return value;
  }

  public static String asString(char value) {
    return String.valueOf(value);
  }

  /**
   * A number converted to char as by a .NET cast; the type code (9 Int32) only names the source.
   */
  public static char castToChar(Object value, int typeCode) {
    return (char) ((Number) value).intValue();
  }

  /**
   * Rounds a number to the nearest integer (halves to even), as a .NET conversion to the type code
   * (13 Single → Int32, 14 Double → Int32) does.
   */
  public static int roundTo(Object value, int typeCode) {
    return (int) Math.rint(((Number) value).doubleValue());
  }

  /**
   * Rotates the 8 bits of the byte left by count places.
   */
  public static byte rotate(byte value, int count) {
    int v = value & 0xff;
    return (byte) ((v << count) | (v >>> (8 - count)));
  }
}
