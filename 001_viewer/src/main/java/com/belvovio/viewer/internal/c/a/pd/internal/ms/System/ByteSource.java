package com.belvovio.viewer.internal.c.a.pd.internal.ms.System;

/**
 * Bytes read from a hexadecimal string such as a GUID ("B2C7...-..."): every two hex digits make
 * one byte, other characters (dashes, braces) are skipped.
 */
public final class ByteSource {
    private final byte[] bytes;

    public ByteSource(String text) {
        StringBuilder digits = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.digit(c, 16) >= 0) {
                digits.append(c);
            }
        }
        bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
    }

    public byte[] getBytes() {
        return bytes.clone();
    }
}
