package com.belvovio.viewer.internal.text.encodings;

/**
 * Mutable text buffer in the style of the .NET StringBuilder.
 */
public class TextBuilder {
    private final StringBuilder sb = new StringBuilder();

    public TextBuilder append(String value) {
        sb.append(value);
        return this;
    }

    public TextBuilder append(char value) {
        sb.append(value);
        return this;
    }

    public int getLength() {
        return sb.length();
    }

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
