/*
 * Wraps a Charset so text can be turned into bytes and the charset's name reported; UTF8 is one
 * shared instance.
 */
package com.belvovio.viewer.internal.text.encodings;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A text encoding, backed by a java.nio Charset.
 */
public class Encoding2 {
    public static final Encoding2 UTF8 = new Encoding2(StandardCharsets.UTF_8);

    private final Charset charset;

    public Encoding2(Charset charset) {
        this.charset = charset;
    }

    public byte[] getBytes(String text) {
        return text.getBytes(charset);
    }

    public String getWebName() {
        // Gives the Java canonical name, for example "UTF-8" for UTF8.
        return charset.name();
    }
}
