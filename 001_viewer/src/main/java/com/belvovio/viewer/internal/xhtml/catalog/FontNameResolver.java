package com.belvovio.viewer.internal.xhtml.catalog;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.UriData;
import com.belvovio.viewer.internal.c.a.n.internal.arrays.Type2;
import com.belvovio.viewer.internal.core.engine.net.internal.expressions.DataFormat;
import com.belvovio.viewer.internal.io.stream2.Stream2;

/**
 * Resolves URIs and entities through {@code DtdCatalog}.
 */
public class FontNameResolver extends DataFormat {
    /**
     * Makes an absolute url by given base url and location data.
     * 
     * @param baseUrl
     *            The base url.
     * @param locationData
     *            Specified location.
     * @return The object for specified location.
     */
    @Override
    public UriData resolveUri(UriData baseUrl, String locationData) {
        // The catalog is consulted first. Base resolution against baseUrl applies only when the
        // catalog has no mapping for the location.
        String resolvedUri = DtdCatalog.PublicIdResolver.resolveSystemId(locationData);
        if (resolvedUri != null) {
            return new UriData(resolvedUri);
        }

        return super.resolveUri(baseUrl, locationData);
    }

    /**
     * Returns the catalog stream for the requested URI, or null.
     * 
     * @param url
     *            The url.
     * @param baseUri
     *            The base url.
     * @param mediaType
     *            Type of media.
     * @return The object for requested url.
     */
    @Override
    public Object getEntity(UriData url, String baseUri, Type2 mediaType) {
        // Only the catalog is searched. A URI it cannot open yields null, with no fallback to the
        // base class.
        Stream2 stream = DtdCatalog.PublicIdResolver.openResource(url.toString());
        if (stream != null) {
            return stream;
        }

        return null;
    }
}
