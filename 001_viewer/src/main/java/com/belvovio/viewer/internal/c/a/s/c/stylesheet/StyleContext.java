package com.belvovio.viewer.internal.c.a.s.c.stylesheet;

import java.util.HashMap;

/**
 * The namespace bindings an expression's prefixes are resolved with.
 */
public class StyleContext {
    private final HashMap<String, String> namespaces = new HashMap<>();

    public void addNamespace(String prefix, String namespaceUri) {
        namespaces.put(prefix, namespaceUri);
    }

    /**
     * The namespace bound to prefix, or null.
     */
    public String lookupNamespace(String prefix) {
        return namespaces.get(prefix);
    }
}
