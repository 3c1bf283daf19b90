package com.belvovio.viewer.internal.c.a.i.internal.resources2;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Checks URI strings. The kind follows the .NET UriKind numbers: 0 relative or absolute,
 * 1 absolute, 2 relative.
 */
public final class DataUriScanner {
    private DataUriScanner() {
    }

    public static boolean isWellFormedUriString(String uriString, int kind) {
        if (uriString == null) {
            return false;
        }
        try {
            boolean absolute = new URI(uriString).isAbsolute();
            return kind == 0 || (kind == 1) == absolute;
        } catch (URISyntaxException e) {
            return false;
        }
    }
}
