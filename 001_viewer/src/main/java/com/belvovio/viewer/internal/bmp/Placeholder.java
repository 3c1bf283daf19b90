package com.belvovio.viewer.internal.bmp;

/**
 * A slot of a metafile's object table, holding the graphics object created into it.
 */
public class Placeholder {
    private final Object value;

    public Placeholder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
