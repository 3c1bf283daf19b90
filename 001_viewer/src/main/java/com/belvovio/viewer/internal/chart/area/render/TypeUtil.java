package com.belvovio.viewer.internal.chart.area.render;

import com.belvovio.viewer.internal.arrays2.ClrType;
import com.belvovio.viewer.internal.arrays2.SystemDecimal;
import com.belvovio.viewer.internal.valuetypes.InstanceFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Casts, type checks and type handles.
 */
public final class TypeUtil {
    private static final Map<Class<?>, InstanceFactory> FACTORIES = new ConcurrentHashMap<>();

    private TypeUtil() {
    }

    /**
     * Returns obj as the given type, or null when it is not an instance of it.
     */
    public static <T> T cast(Object obj, Class<T> type) {
        return type.isInstance(obj) ? type.cast(obj) : null;
    }

    /**
     * Returns obj as the given type; throws ClassCastException when it is not one.
     */
    public static <T> T castTo(Object obj, Class<T> type) {
        return type.cast(obj);
    }

    public static boolean isInstance(Object obj, Class<?> type) {
        return type.isInstance(obj);
    }

    public static ClrType toClrType(Class<?> type) {
        return ClrType.of(type);
    }

    public static ClrType getElementType(Class<?> type) {
        return ClrType.of(type);
    }

    public static void registerFactory(Class<?> type, InstanceFactory factory) {
        FACTORIES.put(type, factory);
    }

    public static boolean hasFactory(Class<?> type) {
        return FACTORIES.containsKey(type);
    }

    public static Object newInstance(Class<?> type) {
        return FACTORIES.get(type).newInstance();
    }

    /**
     * value as the wrapper of a primitive type (or as type itself); throws ClassCastException
     * when it is not one.
     */
    @SuppressWarnings("unchecked")
    public static <T> T unbox(Object value, Class<T> type) {
        Class<?> box = type == double.class ? Double.class : type == boolean.class ? Boolean.class
                : type == int.class ? Integer.class : type == long.class ? Long.class : type;
        return (T) box.cast(value);
    }

    public static <T> T castStrict(Object obj, Class<T> type) {
        return type.cast(obj);
    }

    /**
     * The number as a double; the type code of the source is taken in the callers' form only.
     */
    public static double toDouble(Long value, int typeCode) {
        return value.doubleValue();
    }

    public static double toDouble(SystemDecimal value, int typeCode) {
        return value.toDouble();
    }
}
