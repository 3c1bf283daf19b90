package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Reflection helpers over the cell fields of a model object.
 */
final class FieldDeepCloner {
    private FieldDeepCloner() {
    }

    /**
     * Replaces each field of a shallow copy that holds a DeepCloneable value by its deep copy, so
     * the copy shares no cell with the original.
     */
    static void deepCloneFields(Object copy) throws Exception {
        for (Class<?> type = copy.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(copy);
                if (value instanceof DeepCloneable && value != copy) {
                    field.set(copy, ((DeepCloneable) value).deepClone());
                }
            }
        }
    }

    /**
     * True when every field value that can tell (has an isDefault method, or isEmptyValue for the
     * string cells) is default.
     */
    static boolean allDefault(Object owner) {
        try {
            for (Class<?> type = owner.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(owner);
                    if (value == null || value instanceof NamedNode) {
                        continue;
                    }
                    Method test = findIsDefault(value.getClass());
                    if (test != null && !(Boolean) test.invoke(value)) {
                        return false;
                    }
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Method findIsDefault(Class<?> type) {
        Method m = findMethod(type, "isDefault");
        return m != null ? m : findMethod(type, "isEmptyValue");
    }

    private static Method findMethod(Class<?> type, String name) {
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            try {
                Method m = t.getDeclaredMethod(name);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
