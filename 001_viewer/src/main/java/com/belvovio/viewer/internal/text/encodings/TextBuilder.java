/*
 * Wraps a StringBuilder with appends that return this for chaining. appendFormat hands the format
 * and args to StringHelper.format and appends its result, and appendLine always ends with a single
 * '\n' rather than the platform line separator.
 */
package com.belvovio.viewer.internal.text.encodings;

import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;

/**
 * A string builder with .NET-style composite formatting ({0} placeholders) and "\n" line ends.
 */
public class TextBuilder {
    private final StringBuilder sb;

    public TextBuilder() {
        this.sb = new StringBuilder();
    }

    public TextBuilder(String value) {
        this.sb = new StringBuilder(value);
    }

    public TextBuilder append(String value) {
        sb.append(value);
        return this;
    }

    public TextBuilder append(char value) {
        sb.append(value);
        return this;
    }

    public TextBuilder appendFormat(String format, Object[] args) {
        sb.append(StringHelper.format(format, args));
        return this;
    }

    public TextBuilder appendLine(String value) {
        sb.append(value).append('\n');
        return this;
    }

    public int getLength() {
        return sb.length();
    }

    /**
     * A shorter length cuts text off the end; a longer one pads with '\0' characters, as
     * StringBuilder.setLength does.
     */
    public void setLength(int length) {
        sb.setLength(length);
    }

    public char charAt(int index) {
        return sb.charAt(index);
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
