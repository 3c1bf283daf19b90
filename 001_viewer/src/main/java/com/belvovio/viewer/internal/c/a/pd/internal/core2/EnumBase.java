package com.belvovio.viewer.internal.c.a.pd.internal.core2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the classes that stand for enumerations as integer constants. Each such class
 * registers the names of its values once, through a ConstantEnumBuilder.
 */
public abstract class EnumBase {
    private static final Map<Class<?>, Map<Long, String>> NAMES = new HashMap<>();

    protected EnumBase() {
    }

    protected static void register(ConstantEnumBuilder builder) {
        synchronized (NAMES) {
            NAMES.put(builder.type, builder.names);
        }
    }

    /**
     * The registered name of the value, or the value as text when it has none. The class is
     * initialized first, so that its registration has run.
     */
    public static String getName(Class<?> type, long value) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        synchronized (NAMES) {
            Map<Long, String> names = NAMES.get(type);
            String name = names == null ? null : names.get(value);
            return name != null ? name : Long.toString(value);
        }
    }

    /**
     * Collects the names and values of one enumeration class.
     */
    protected static class ConstantEnumBuilder {
        private final Class<?> type;
        private final Map<Long, String> names = new LinkedHashMap<>();

        protected ConstantEnumBuilder(Class<?> type, Class<?> valueType) {
            this.type = type;
        }

        protected void addConstant(String name, long value) {
            names.put(value, name);
        }
    }
}
