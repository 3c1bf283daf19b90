/*
 * Wraps a StringBuilder behind chaining methods that each return this wrapper. The constructors
 * pick an empty builder, a starting capacity or initial text. appendFormat, appendLine and
 * appendChar all end in the two append overloads, and length and setLength let callers measure or
 * cut back the text already built.
 */
package com.belvovio.viewer.internal.encoding2;

import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;

/**
 * Mutable character buffer.
 */
public class StringBuilderWrapper {
    private final StringBuilder builder;

    public StringBuilderWrapper(int capacity) {
        builder = new StringBuilder(capacity);
    }

    public StringBuilderWrapper() {
        builder = new StringBuilder();
    }

    public StringBuilderWrapper(String text) {
        builder = new StringBuilder(text);
    }

    public StringBuilderWrapper append(String text) {
        builder.append(text);
        return this;
    }

    public StringBuilderWrapper appendChar(char ch) {
        // Delegates to the append(char) overload, so both names share one code path.
        return append(ch);
    }

    /**
     * Appends the format with each "{n}" replaced by the n-th argument, see StringUtils.format.
     */
    public StringBuilderWrapper appendFormat(String format, Object... args) {
        return append(StringUtils.format(format, args));
    }

    /**
     * Appends the text and a line feed.
     */
    public StringBuilderWrapper appendLine(String text) {
        // append(text) returns this wrapper, so the line feed goes through append(char) after the
        // text.
        return append(text).append('\n');
    }

    public StringBuilderWrapper append(char ch) {
        builder.append(ch);
        return this;
    }

    public int length() {
        return builder.length();
    }

    public void setLength(int length) {
        // A shorter length truncates the text; a longer one pads with '\0' chars, and a negative
        // one throws IndexOutOfBoundsException, as StringBuilder does.
        builder.setLength(length);
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
