package com.belvovio.viewer.internal.c.a.pd.internal.fonts4;

import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.MemoryStream2;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Resources bundled on the class path (fonts, colour profiles).
 */
public final class FontPaths {
    private FontPaths() {
    }

    /**
     * The resource's bytes as a stream, or null when it is not on the class path.
     */
    public static Stream openFontResource(String path) {
        try (InputStream in = FontPaths.class.getResourceAsStream(path)) {
            return in == null ? null : new MemoryStream2(in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
