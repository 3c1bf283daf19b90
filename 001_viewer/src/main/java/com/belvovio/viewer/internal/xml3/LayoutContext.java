/*
 * Opens a stream for a URI. The file scheme reads the local file directly. Any other scheme goes
 * through a URLConnection, with an optional proxy, Authorization header and cache setting. IO
 * failures are rethrown unchecked.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.arrays2.UriScheme;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.components.imaging.core.graphics.cache.CacheLevel;
import com.belvovio.viewer.internal.network.NetworkProxy;
import com.belvovio.viewer.internal.network.bitsPerPixel;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.file.Paths;

/**
 * Opens the resource behind a URI: a file directly, anything else through a URL connection with
 * the given credentials, proxy and cache policy (each may be null).
 */
class LayoutContext {
    AsyncStream open(UriScheme uri, bitsPerPixel credentials, NetworkProxy proxy, CacheLevel cachePolicy) {
        try {
            // The scheme test ignores case, and file URIs bypass the proxy, the credentials and
            // the cache policy entirely.
            if ("file".equalsIgnoreCase(uri.getScheme()))
                return new AsyncStream(new FileInputStream(Paths.get(uri.toUri()).toFile()));
            URLConnection c = proxy == null ? uri.toUri().toURL().openConnection()
                    : uri.toUri().toURL().openConnection(proxy.getProxy());
            // The header and the cache flag are set before getInputStream, which makes the
            // connection; a null argument leaves the connection's default in place.
            if (credentials != null)
                c.setRequestProperty("Authorization", credentials.toAuthorization());
            if (cachePolicy != null)
                c.setUseCaches(cachePolicy.isUseCaches());
            return new AsyncStream(c.getInputStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
