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

    /**
     * The ANSI code page of WMF text (Windows-1252).
     */
    public static Encoding3 getAnsi() {
        return new Encoding3(Charset.forName("windows-1252"));
    }

    /**
     * The default code page, the same as {@link #getAnsi()}.
     */
    public static Encoding3 getDefault() {
        return getAnsi();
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

    public String getString(byte[] bytes) {
        return getString(bytes, 0, bytes.length);
    }

    /**
     * Encodes count chars of s from charIndex into bytes at byteIndex and returns the number of
     * bytes written.
     */
    public int getBytes(String s, int charIndex, int count, byte[] bytes, int byteIndex) {
        byte[] encoded = s.substring(charIndex, charIndex + count).getBytes(charset);
        System.arraycopy(encoded, 0, bytes, byteIndex, encoded.length);
        return encoded.length;
    }
}
