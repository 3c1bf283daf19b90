package com.belvovio.viewer.interfaces;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Creates the streams that rendered pages are written to and takes them back once written.
 */
public interface PageStreamFactory {
    /**
     * @param pageNumber The number of the page, starting at 1.
     * @return The stream to write the page to.
     * @throws IOException when the stream can't be created.
     */
    OutputStream createPageStream(int pageNumber) throws IOException;

    /**
     * Called once the page has been written to the stream that {@link #createPageStream} gave.
     */
    void closePageStream(int pageNumber, OutputStream pageStream);
}
