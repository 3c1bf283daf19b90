package com.belvovio.viewer.internal.core.engine.net.internal.expressions;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.Type2;
import com.belvovio.viewer.internal.c.a.n.internal.arrays.UriData;

/**
 * Resolves the locations of external XML resources (DTDs, entities) and opens them.
 */
public abstract class DataFormat {
    /**
     * The absolute URI of location; relative locations are taken against baseUrl when there is
     * one.
     */
    public UriData resolveUri(UriData baseUrl, String locationData) {
        return baseUrl == null ? new UriData(locationData) : baseUrl.resolve(locationData);
    }

    /**
     * Opens the resource at url as an object of the asked type (a stream when mediaType is null).
     */
    public abstract Object getEntity(UriData url, String baseUri, Type2 mediaType);
}
