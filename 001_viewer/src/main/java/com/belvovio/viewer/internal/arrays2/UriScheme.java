/*
 * Holds a java.net.URI built from text by URI.create, which throws IllegalArgumentException on
 * malformed text.
 */
package com.belvovio.viewer.internal.arrays2;

import java.net.URI;

/**
 * An absolute or relative URI.
 */
public final class UriScheme {
    private final URI uri;

    public UriScheme(String uri) {
        this(URI.create(uri));
    }

    public UriScheme(URI uri) {
        this.uri = uri;
    }

    public URI toUri() {
        return uri;
    }

    /**
     * True only when the URI has a scheme; for a relative URI getScheme returns null.
     */
    public boolean isAbsoluteUri() {
        return uri.isAbsolute();
    }

    public String getScheme() {
        return uri.getScheme();
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
