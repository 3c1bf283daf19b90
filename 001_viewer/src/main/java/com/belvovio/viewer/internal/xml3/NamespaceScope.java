/*
 * Declares namespace lookups by prefix and by URI, a view of the bindings filtered by scope type,
 * and the full binding collection.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.c.a.connector.collections.ICollectionWrapper;
import com.belvovio.viewer.internal.collections.ItemCollection3;

/**
 * A scoped set of namespace bindings.
 */
public interface NamespaceScope {
    String lookupNamespace(String prefix);

    String lookupPrefix(String namespaceUri);

    ICollectionWrapper<String, String> getNamespaceScope(int scopeType);

    ItemCollection3 getNamespaces();
}
