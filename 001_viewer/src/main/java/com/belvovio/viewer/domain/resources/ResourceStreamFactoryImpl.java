/*
 * Adapts three caller lambdas to ResourceStreamFactory: one makes a resource's stream, one gives
 * its URL, and one takes the stream back once written. The page number and Resource go to each
 * lambda unchanged.
 */
package com.belvovio.viewer.domain.resources;

import com.belvovio.viewer.interfaces.CreateResourceStream;
import com.belvovio.viewer.interfaces.CreateResourceUrl;
import com.belvovio.viewer.interfaces.ReleaseResourceStream;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.results.Resource;

import java.io.OutputStream;

/**
 * Resource stream factory that hands its calls on to the caller's delegates.
 */
public class ResourceStreamFactoryImpl implements ResourceStreamFactory {
    private final CreateResourceStream createResourceStream;
    private final ReleaseResourceStream releaseResourceStream;
    private final CreateResourceUrl createResourceUrl;

    /**
     * The arguments come in the order create, release, URL, which is not the order of the
     * interface methods, so lambdas passed by position must follow this order.
     */
    public ResourceStreamFactoryImpl(CreateResourceStream createResourceStream,
                                     ReleaseResourceStream releaseResourceStream,
                                     CreateResourceUrl createResourceUrl) {
        this.createResourceStream = createResourceStream;
        this.releaseResourceStream = releaseResourceStream;
        this.createResourceUrl = createResourceUrl;
    }

    @Override
    public OutputStream createResourceStream(int pageNumber, Resource resource) {
        // The delegate declares no checked exception, so anything it fails with reaches the caller
        // unchecked.
        return createResourceStream.invoke(pageNumber, resource);
    }

    @Override
    public String createResourceUrl(int pageNumber, Resource resource) {
        return createResourceUrl.invoke(pageNumber, resource);
    }

    @Override
    public void closeResourceStream(int pageNumber, Resource resource, OutputStream resourceStream) {
        releaseResourceStream.invoke(pageNumber, resource, resourceStream);
    }
}
