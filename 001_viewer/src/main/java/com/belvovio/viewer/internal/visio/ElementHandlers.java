package com.belvovio.viewer.internal.visio;

import java.util.HashMap;

/**
 * The handlers of a loader, by child element name.
 */
class ElementHandlers extends HashMap<String, ElementHandler[]> {
    void register(String name, ElementHandler[] handlers) {
        put(name, handlers);
    }

    void add(String name, ElementHandler[] handlers) {
        put(name, handlers);
    }
}
