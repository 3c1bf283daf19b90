package com.belvovio.viewer.domain.resources;

import com.belvovio.viewer.interfaces.PageStreamFactory;

import java.io.OutputStream;

/**
 * Page stream factory whose streams discard what is written, for runs that need no page output
 * (e.g. gathering view information).
 */
public final class NullPageStreamFactory implements PageStreamFactory {
    public static final NullPageStreamFactory INSTANCE = new NullPageStreamFactory();

    private NullPageStreamFactory() {
    }

    @Override
    public OutputStream createPageStream(int pageNumber) {
        return OutputStream.nullOutputStream();
    }

    @Override
    public void closePageStream(int pageNumber, OutputStream pageStream) {
        // A discarding stream holds nothing to release.
    }
}
