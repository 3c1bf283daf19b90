package com.belvovio.viewer.internal.visio;

import java.lang.reflect.Method;

/**
 * A registered reaction of a loader to a child element. It is registered with the name it had
 * where the loaders came from ("LoadPinX", "SaveTxtAngle", "NewSolidFill"); invoke calls the
 * loader's method that name stands for ("applyPinX", "readTxtAngle").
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

    /**
     * First a method whose name, past its lower-case verb, is the rest of the registered name
     * (or the whole name, ignoring case); then one whose rest ends the registered rest
     * ("applyLineProps" for "LoadEnableLineProps").
     */
    private static Method find(Class<?> type, String name) {
        String rest = name.replaceFirst("^(Load|Save|New)", "");
        for (int pass = 0; pass < 2; pass++) {
            for (Class<?> c = type; c != null && c != ElementLoader.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    String candidate = method.getName();
                    String candidateRest = candidate.replaceFirst("^[a-z]+", "");
                    if (method.getParameterCount() == 0 && (pass == 0
                            ? candidate.equalsIgnoreCase(name) || candidateRest.equals(rest)
                            : !candidateRest.isEmpty() && rest.endsWith(candidateRest))) {
                        return method;
                    }
                }
            }
        }
        return null;
    }
}
