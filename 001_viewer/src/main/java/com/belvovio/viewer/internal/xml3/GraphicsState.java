/*
 * Declares lookups in both directions between namespace prefix and URI, plus a view of the
 * bindings in scope filtered by a scope argument.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.c.a.connector.collections.ICollectionWrapper;

/**
 * Resolves namespace prefixes.
 */
public interface GraphicsState {
    String lookupNamespace(String prefix);

    String lookupPrefix(String namespaceUri);

    ICollectionWrapper<String, String> getNamespacesInScope(int scope);
}
