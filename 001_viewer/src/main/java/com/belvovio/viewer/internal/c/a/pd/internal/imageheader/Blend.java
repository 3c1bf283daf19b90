package com.belvovio.viewer.internal.c.a.pd.internal.imageheader;

/**
 * The text an escape record carries, read as a name.
 */
public class Blend {
    private final String name;

    public Blend(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
