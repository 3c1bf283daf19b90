/*
 * Wraps a StringBuilder for text built in place. Appends chain by returning this object, and
 * appendString skips null. replaceString edits the buffer in place instead of making a new string,
 * and toString copies out the current text.
 */
package com.belvovio.viewer.internal.encoding6;

/**
 * Mutable character buffer.
 */
public class MutableString {
    private final StringBuilder builder;

    public MutableString() {
        builder = new StringBuilder();
    }

    public MutableString(String value) {
        builder = new StringBuilder(value);
    }

    /**
     * Null appends nothing.
     */
    public MutableString appendString(String value) {
        if (value != null) {
            builder.append(value);
        }
        return this;
    }

    public MutableString appendChar(char ch) {
        builder.append(ch);
        return this;
    }

    /**
     * Replaces every occurrence of oldValue, scanning left to right; replaced text is not
     * scanned again.
     */
    public MutableString replaceString(String oldValue, String newValue) {
        int index = builder.indexOf(oldValue);
        while (index >= 0) {
            builder.replace(index, index + oldValue.length(), newValue);
            // Searching again from after the inserted text keeps a newValue that contains oldValue
            // from being matched again. For example, "aXa" with "a" replaced by "ab" becomes
            // "abXa"; the search resumes at 2 and finds 3, giving "abXab", and the search from 5
            // then ends the loop.
            index = builder.indexOf(oldValue, index + newValue.length());
        }
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
