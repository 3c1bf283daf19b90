package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.visio.runtime.system.io.OutputStreamByteSource;
import java.io.OutputStream;

public class StreamProviderOptions {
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
     * Returns null when streamProvider is null, is not an OutputStreamByteSource, or its getStream
     * throws.
     */
    public OutputStream getStream() {
        try {
            return ((OutputStreamByteSource) streamProvider).getStream();
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Replaces any existing provider with a wrapper around value.
     */
    public void setStream(OutputStream value) {
        streamProvider = new OutputStreamByteSource(value);
    }
}
