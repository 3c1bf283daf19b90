package com.belvovio.viewer.internal.c.a.n.internal.arrays;

import java.net.URI;

/**
 * A URI.
 */
public class UriData {
    private final URI uri;

    public UriData(String uri) {
        this.uri = URI.create(uri);
    }

    /**
     * The URI of location taken relative to this one.
     */
    public UriData resolve(String location) {
        return new UriData(uri.resolve(location).toString());
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
