package com.belvovio.viewer.interfaces;

import com.belvovio.viewer.results.Resource;

import java.io.OutputStream;

/**
 * Creates the streams that the resources of an HTML page (images, fonts, styles) are written to,
 * the URLs the page refers to them by, and takes the streams back once written.
 */
public interface ResourceStreamFactory {
    OutputStream createResourceStream(int pageNumber, Resource resource);

    /**
     * @return The URL by which the HTML page refers to the resource.
     */
    String createResourceUrl(int pageNumber, Resource resource);

    void closeResourceStream(int pageNumber, Resource resource, OutputStream resourceStream);
}
