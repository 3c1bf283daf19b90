package com.belvovio.viewer.internal.b.a.a.c;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stream helpers: copy, read whole, write whole. None of them closes the streams it is given.
 */
public final class e {
    private e() {
    }

    /**
     * Copies the rest of the input to the output.
     */
    public static void g(InputStream input, OutputStream output) throws IOException {
        input.transferTo(output);
    }

    /**
     * Reads the rest of the input into a byte array.
     */
    public static byte[] aO(InputStream input) throws IOException {
        return input.readAllBytes();
    }

    /**
     * Reads the rest of the input as UTF-8 text.
     */
    public static String aP(InputStream input) throws IOException {
        return new String(input.readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Writes all the bytes to the output.
     */
    public static void a(byte[] bytes, OutputStream output) throws IOException {
        output.write(bytes);
    }

    /**
     * Writes the text to the output as UTF-8.
     */
    public static void e(String text, OutputStream output) throws IOException {
        output.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
