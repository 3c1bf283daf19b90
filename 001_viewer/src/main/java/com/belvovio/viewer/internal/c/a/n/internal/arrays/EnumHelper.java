package com.belvovio.viewer.internal.c.a.n.internal.arrays;

import com.belvovio.viewer.internal.arrays2.ClrType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of classes that stand for enumerations as int constants. Each such class registers the
 * names of its values, so a value can be shown by name.
 */
public class EnumHelper {
    private static final Map<Class<?>, ValueEnumInfo> registry = new HashMap<>();

    protected EnumHelper() {
    }

    public static synchronized void register(ValueEnumInfo info) {
        registry.put(info.enumType, info);
    }

    /**
     * Name of the value in the enumeration type, or the value in digits when it has no name.
     */
    public static String getName(Class<?> enumType, long value) {
        ValueEnumInfo info = infoOf(enumType);
        String name = info == null ? null : info.names.get(value);
        return name != null ? name : Long.toString(value);
    }

    /**
     * Whether the enumeration type has a value equal to value.
     */
    public static boolean isDefined(ClrType enumType, long value) {
        ValueEnumInfo info = infoOf(enumType.getJavaClass());
        return info != null && info.names.containsKey(value);
    }

    private static ValueEnumInfo infoOf(Class<?> enumType) {
        try {
            // the class registers its names when it is initialized
            Class.forName(enumType.getName(), true, enumType.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        synchronized (EnumHelper.class) {
            return registry.get(enumType);
        }
    }

    /**
     * The names of the values of one enumeration type.
     */
    public static class ValueEnumInfo {
        private final Class<?> enumType;
        private final Map<Long, String> names = new LinkedHashMap<>();

        /**
         * @param valueType the boxed type of the values; all are whole numbers.
         */
        public ValueEnumInfo(Class<?> enumType, Class<?> valueType) {
            this.enumType = enumType;
        }

        protected void addValue(String name, long value) {
            names.putIfAbsent(value, name);
        }
    }
}
