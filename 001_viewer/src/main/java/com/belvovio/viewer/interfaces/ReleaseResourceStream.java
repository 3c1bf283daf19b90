package com.belvovio.viewer.interfaces;

import com.belvovio.viewer.results.Resource;

import java.io.OutputStream;

/**
 * Delegate that releases a resource stream once the resource is saved.
 */
@FunctionalInterface
public interface ReleaseResourceStream {
    void invoke(int pageNumber, Resource resource, OutputStream resourceStream);
}
