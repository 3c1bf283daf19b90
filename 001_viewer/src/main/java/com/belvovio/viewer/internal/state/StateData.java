package com.belvovio.viewer.internal.state;

import java.util.HashMap;

/**
 * Named values attached to an object; reset empties them.
 */
public class StateData {
    private final HashMap<String, Object> values = new HashMap<>();

    public Object get(String key) {
        return values.get(key);
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public void reset() {
        values.clear();
    }
}
