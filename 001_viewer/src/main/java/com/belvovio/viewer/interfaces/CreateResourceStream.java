package com.belvovio.viewer.interfaces;

import com.belvovio.viewer.results.Resource;

import java.io.OutputStream;

/**
 * Delegate that creates the stream to save a resource of a page to.
 */
@FunctionalInterface
public interface CreateResourceStream {
    OutputStream invoke(int pageNumber, Resource resource);
}
