package com.belvovio.viewer.internal.visio;

import java.lang.reflect.Method;

/**
 * A registered reaction of a loader to a child element. It is registered with the name it had
 * where the loaders came from ("LoadPinX", "SaveTxtAngle", "NewSolidFill"); the loader's method
 * is the one named by a lower-case verb and the rest of that name ("applyPinX", "readTxtAngle"),
 * or the name itself ignoring case.
 */
class ElementHandler {
    private final Object target;
    private final String name;

    ElementHandler(Object target, String name) {
        this.target = target;
        this.name = name;
    }

    void invoke() throws Exception {
        Method method = find(target.getClass(), name);
        if (method == null) {
            throw new NoSuchMethodException(target.getClass().getSimpleName() + ": " + name);
        }
        method.setAccessible(true);
        try {
            method.invoke(target);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    private static Method find(Class<?> type, String name) {
        String rest = name.replaceFirst("^(Load|Save|New)", "");
        for (Class<?> c = type; c != null && c != ElementLoader.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                String candidate = method.getName();
                if (method.getParameterCount() == 0 && (candidate.equalsIgnoreCase(name)
                        || candidate.replaceFirst("^[a-z]+", "").equals(rest))) {
                    return method;
                }
            }
        }
        return null;
    }
}
