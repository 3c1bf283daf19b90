package com.belvovio.viewer.interfaces;

import com.belvovio.viewer.results.Resource;

/**
 * Delegate that gives the URL by which an HTML page refers to one of its resources.
 */
@FunctionalInterface
public interface CreateResourceUrl {
    String invoke(int pageNumber, Resource resource);
}
