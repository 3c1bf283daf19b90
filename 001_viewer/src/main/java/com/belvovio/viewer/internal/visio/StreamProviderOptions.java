/*
 * Holds a default path, a custom path and a Stream2 provider. setStream wraps an OutputStream in
 * an AsyncStream, and getStream reads an output stream back from that wrapper.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import java.io.OutputStream;

public class StreamProviderOptions {
    /**
     * These fields are public, so streamProvider can be set directly to a Stream2 that is not an
     * AsyncStream.
     */
    public String defaultPath;
    public String customPath;
    public Stream2 streamProvider;

    public String getDefaultPath() {
        return defaultPath;
    }

    public void setCustomPath(String value) {
        customPath = value;
    }

    /**
     * Returns null when streamProvider is null, is not an AsyncStream, or its getOutputStream
     * throws.
     */
    public OutputStream getStream() {
        try {
            return ((AsyncStream) streamProvider).getOutputStream();
        } catch (Exception exception) {
            return null;
        }
    }

    public void setStream(OutputStream value) {
        streamProvider = new AsyncStream(value);
    }
}
