package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.arrays2.ClrType;
import com.belvovio.viewer.internal.arrays2.UriScheme;

import java.io.File;

/**
 * Resolves external resources named by URI.
 */
public abstract class BaseRecord {
    /**
     * Opens the resource at the absolute URI as an object of the requested type.
     */
    public abstract Object getEntity(UriScheme absoluteUri, String role, ClrType ofObjectToReturn);

    /**
     * Joins a relative URI to a base. Without a base, a relative name is taken as a local file
     * path.
     */
    public UriScheme resolveUri(UriScheme baseUri, String relativeUri) {
        if (baseUri == null || !baseUri.isAbsoluteUri()) {
            UriScheme u = new UriScheme(relativeUri.replace('\\', '/').replace(" ", "%20"));
            if (u.isAbsoluteUri() && u.getScheme().length() > 1)
                return u;
            return new UriScheme(new File(relativeUri).getAbsoluteFile().toURI());
        }
        return new UriScheme(baseUri.toUri().resolve(relativeUri));
    }
}
