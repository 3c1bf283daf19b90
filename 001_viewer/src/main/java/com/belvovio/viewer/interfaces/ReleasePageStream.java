package com.belvovio.viewer.interfaces;

import java.io.OutputStream;

/**
 * Delegate that releases a page stream once the page is saved.
 */
@FunctionalInterface
public interface ReleasePageStream {
    void invoke(int pageNumber, OutputStream pageStream);
}
