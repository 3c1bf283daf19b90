package com.belvovio.viewer.interfaces;

import java.io.OutputStream;

/**
 * Creates the stream that a whole output file (e.g. a PDF) is written to; the writer closes it.
 */
public interface FileStreamFactory {
    OutputStream createFileStream();
}
