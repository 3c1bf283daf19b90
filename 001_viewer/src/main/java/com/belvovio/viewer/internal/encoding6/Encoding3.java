package com.belvovio.viewer.internal.encoding6;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A character encoding: its name, byte order mark and decoding of byte arrays.
 */
public class Encoding3 {
    private final Charset charset;

    public Encoding3(Charset charset) {
        this.charset = charset;
    }

    public static Encoding3 getUtf8() {
        return new Encoding3(StandardCharsets.UTF_8);
    }

    public Charset getCharset() {
        return charset;
    }

    public String getEncodingName() {
        return charset.displayName();
    }

    public byte[] getPreamble() {
        return new byte[0];
    }

    public String getString(byte[] bytes, int offset, int count) {
        return new String(bytes, offset, count, charset);
    }
}
