package com.belvovio.viewer.interfaces;

import java.io.OutputStream;

/**
 * Delegate that creates the stream to save a page to.
 */
@FunctionalInterface
public interface CreatePageStream {
    OutputStream invoke(int pageNumber);
}
