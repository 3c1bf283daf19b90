/*
 * Opens an HTTP connection for a URL and returns its response body stream. Only one connection is
 * held at a time: each open call disconnects the previous one, and close disconnects the last one.
 * A stream from an earlier open call is therefore tied to a connection that the next open or close
 * disconnects.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.internal.c.a.ms.System.TimeSpan;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Simple wrapper over internet connection
 */
public class HttpFetcher implements Closeable {
    private final TimeSpan timeout;
    private HttpURLConnection connection = null;
    
    public HttpFetcher(TimeSpan timeout) {
        this.timeout = timeout;
    }
    
    public InputStream open(URL url) {
        if (connection != null) {
            connection.disconnect();
        }
        try {
            connection = (HttpURLConnection) url.openConnection();
            // Only the connect timeout is set, and the TimeSpan's milliseconds are truncated to an
            // int.
            connection.setConnectTimeout((int) timeout.getTotalMilliseconds());
            return connection.getInputStream();
        } catch (Exception e) {
            ViewerLogger.error("fc0c13b54e3a - {}", e);
            throw new BelvoVioViewerException(e);
        }
    }

    @Override
    public void close() throws IOException {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
