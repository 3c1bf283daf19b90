package com.belvovio.viewer.domain.resources;

import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.results.Resource;

import java.io.OutputStream;

/**
 * Resource stream factory of the embedded HTML mode, where resources go inside the page: their
 * streams discard what is written and a resource is referred to by its file name.
 */
public final class NullResourceStreamFactory implements ResourceStreamFactory {
    public static final NullResourceStreamFactory INSTANCE = new NullResourceStreamFactory();

    private NullResourceStreamFactory() {
    }

    @Override
    public OutputStream createResourceStream(int pageNumber, Resource resource) {
        return OutputStream.nullOutputStream();
    }

    @Override
    public String createResourceUrl(int pageNumber, Resource resource) {
        return resource.getFileName();
    }

    @Override
    public void closeResourceStream(int pageNumber, Resource resource, OutputStream resourceStream) {
        // A discarding stream holds nothing to release.
    }
}
