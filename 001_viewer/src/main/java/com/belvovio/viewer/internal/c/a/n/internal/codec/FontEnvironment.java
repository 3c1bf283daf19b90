package com.belvovio.viewer.internal.c.a.n.internal.codec;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Access to files bundled with the library.
 */
public final class FontEnvironment {
    private FontEnvironment() {
    }

    /**
     * Reads the class-path resource at the absolute path into memory; null when there is none.
     */
    public static Stream2 loadResource(String path) {
        try (InputStream in = FontEnvironment.class.getResourceAsStream(path)) {
            return in == null ? null : new MemoryStream2(in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
