package com.belvovio.viewer.internal.c.a.i.internal.enums;

/**
 * Type tests and casts. The first commit also calls this class flags.TypeCast.
 */
public final class TypeHelper {
    private TypeHelper() {
    }

    public static boolean isInstance(Object value, Class<?> type) {
        return type.isInstance(value);
    }

    /**
     * Returns value as type, or null when it is not one.
     */
    public static <T> T safeCast(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /**
     * Returns value as type, or null when it is not one (as safeCast).
     */
    public static <T> T cast(Object value, Class<T> type) {
        return safeCast(value, type);
    }

    /**
     * The value as an object; primitives arrive here already boxed.
     */
    public static Object toObject(Object value) {
        return value;
    }

    /**
     * Converts a boxed number to a long. typeCode names the boxed type (9 is a 32-bit int); every
     * numeric code converts the same way.
     */
    public static long castToInt64(Object value, int typeCode) {
        return ((Number) value).longValue();
    }

    public static boolean is(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean canCastTo(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean isInstanceOf(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static Class<?> typeOf(Class<?> type) {
        return type;
    }

    /**
     * Same as {@link #safeCast}.
     */
    public static <T> T as(Object value, Class<T> type) {
        return safeCast(value, type);
    }

    /**
     * Same as {@link #safeCast}.
     */
    public static <T> T tryCast(Object value, Class<T> type) {
        return safeCast(value, type);
    }

    /**
     * Same as {@link #safeCast}.
     */
    public static <T> T castTo(Object value, Class<T> type) {
        return safeCast(value, type);
    }

    public static boolean canCast(Object value, Class<?> type) {
        return isInstance(value, type);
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
     * Rounds to the nearest short (halves to even); values outside the short range wrap.
     */
    public static short toShort(double value) {
        return (short) Math.rint(value);
    }

    /**
     * Size in bytes of a type given by its .NET type code (3 Boolean ... 9 Int32 ... 14 Double,
     * 15 Decimal).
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
     * Rounds a number to the nearest integer (halves to even), as a .NET conversion to Int32 from the
     * type code (13 Single, 14 Double) does.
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
