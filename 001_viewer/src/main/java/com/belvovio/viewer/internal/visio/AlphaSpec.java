package com.belvovio.viewer.internal.visio;

/**
 * Opens and closes the output stream that StreamProviderOptions hands to a writer.
 */
public interface AlphaSpec {
    void open(StreamProviderOptions options) throws Exception;

    void close(StreamProviderOptions options) throws Exception;
}
