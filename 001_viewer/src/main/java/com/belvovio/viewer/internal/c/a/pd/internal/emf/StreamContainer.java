package com.belvovio.viewer.internal.c.a.pd.internal.emf;

import com.belvovio.viewer.internal.io.stream2.Stream2;

/**
 * The stream an image is read from, with the object that readers of the stream lock on.
 */
public class StreamContainer {
    private final Stream2 stream;
    private final Object syncRoot = new Object();

    public StreamContainer(Stream2 stream) {
        this.stream = stream;
    }

    public Stream2 getStream() {
        return stream;
    }

    public Object getSyncRoot() {
        return syncRoot;
    }
}
