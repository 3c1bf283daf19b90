package com.belvovio.viewer.internal.encoding2;

/**
 * Mutable character buffer.
 */
public class StringBuilderWrapper {
    private final StringBuilder builder;

    public StringBuilderWrapper(int capacity) {
        builder = new StringBuilder(capacity);
    }

    public StringBuilderWrapper append(char ch) {
        builder.append(ch);
        return this;
    }

    public int length() {
        return builder.length();
    }

    public void setLength(int length) {
        builder.setLength(length);
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
