/*
 * Walks a string one char at a time; peek and read both return -1 once position reaches the
 * length.
 */
package com.belvovio.viewer.internal.core.runtime.platform.system.io;

/**
 * Reads the characters of a string.
 */
public class StringCountable implements Countable {
    private final String text;
    private int position;

    public StringCountable(String text) {
        this.text = text;
    }

    public int peek() {
        return position < text.length() ? text.charAt(position) : -1;
    }

    public int read() {
        // Only read advances position, so repeated peeks return the same char.
        return position < text.length() ? text.charAt(position++) : -1;
    }
}
