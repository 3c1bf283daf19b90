package com.belvovio.viewer.internal.xml3;

/**
 * A name table: it hands back one shared String instance per distinct name, so names taken from
 * it can be compared with ==.
 */
public abstract class KeywordSource {
    /**
     * Returns the table's instance of name, adding it first when it is new.
     */
    public abstract String add(String name);

    public abstract String add(char[] chars, int offset, int length);

    /**
     * Returns the table's instance of name, or null when the table does not hold it.
     */
    public abstract String get(String name);

    /**
     * Same as add.
     */
    public final String intern(String name) {
        return add(name);
    }

    /**
     * Same as add.
     */
    public final String getEnvVariable(String name) {
        return add(name);
    }
}
