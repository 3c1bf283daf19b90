package com.belvovio.viewer.internal.encoding6;

/**
 * A growable string (a thin wrapper over StringBuilder).
 */
public class MutableString {
    private final StringBuilder sb;

    public MutableString() {
        this.sb = new StringBuilder();
    }

    public MutableString(String s) {
        this.sb = new StringBuilder(s);
    }

    public MutableString appendString(String s) {
        sb.append(s);
        return this;
    }

    public MutableString appendChar(char c) {
        sb.append(c);
        return this;
    }

    public MutableString appendChars(char[] chars, int offset, int count) {
        sb.append(chars, offset, count);
        return this;
    }

    /**
     * Replaces every occurrence of oldValue with newValue.
     */
    public MutableString replaceString(String oldValue, String newValue) {
        int i = sb.indexOf(oldValue);
        while (i >= 0) {
            sb.replace(i, i + oldValue.length(), newValue);
            i = sb.indexOf(oldValue, i + newValue.length());
        }
        return this;
    }

    public int getLength() {
        return sb.length();
    }

    public void setLength(int length) {
        sb.setLength(length);
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
