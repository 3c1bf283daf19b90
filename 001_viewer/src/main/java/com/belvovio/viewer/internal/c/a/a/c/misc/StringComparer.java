/*
 * Holds one shared comparator from getDefaultComparer; it compares non-null strings by their
 * UTF-16 code units through compareTo.
 */
package com.belvovio.viewer.internal.c.a.a.c.misc;

import java.util.Comparator;

/**
 * Compares strings character by character (ordinal); null sorts first.
 */
public class StringComparer implements Comparator<String> {
    private static final StringComparer DEFAULT = new StringComparer();

    public static StringComparer getDefaultComparer() {
        return DEFAULT;
    }

    public int compare(String a, String b) {
        if (a == null || b == null) {
            // Two nulls are equal; a null a gives -1 and a null b gives 1.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return a.compareTo(b);
    }
}
