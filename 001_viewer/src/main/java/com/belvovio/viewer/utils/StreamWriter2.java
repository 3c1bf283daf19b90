/*
 * Moves content from input streams or byte arrays into output streams obtained from page, resource
 * or file factories. Each method gets its output from a factory and passes the streams to e.g or
 * e.a. A finally block then hands the output back to the factory, or closes it, and closes the
 * input quietly, so callers give up the input stream they pass in. writePage only logs an
 * IOException, while the other methods log failures and rethrow them as BelvoVioException.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.exception.BelvoVioException;
import com.belvovio.viewer.interfaces.FileStreamFactory;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.results.Resource;
import com.belvovio.viewer.utils.io.CloseableUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Simple wrapper for write operations
 */
public class StreamWriter2 {
    /**
     * An IOException from creating or filling the page stream is only logged, so the caller sees a
     * normal return; runtime exceptions still propagate once the finally block has run.
     */
    public static void writePage(PageStreamFactory pageStreamFactory, int pageNumber, InputStream stream) {
        java.io.OutputStream pageStream = null;
        try {
            pageStream = pageStreamFactory.createPageStream(pageNumber);
            com.belvovio.viewer.internal.b.a.a.c.e.g(stream, pageStream);
        } catch (IOException e) {
            ViewerLogger.error(e, "d02c38d9f5bd - {}", e.getMessage());
        } finally {
            // If createPageStream threw, pageStream is still null, so closePageStream is skipped
            // while the input is still closed.
            if (pageStream != null) {
                // always close opened page stream
                pageStreamFactory.closePageStream(pageNumber, pageStream);
            }
            // always close input stream
            CloseableUtils.closeQuietly(stream);
        }
    }

    /**
     * The output is created before the try, so the finally block always has a stream to return to
     * closeResourceStream.
     */
    public static void writeResource(ResourceStreamFactory resourceStreamFactory, int pageNumber, Resource resource, Closeable stream) {
        OutputStream outputStream = resourceStreamFactory.createResourceStream(pageNumber, resource);
        try {
            // we should support different output stream types:
            if (stream instanceof ByteArrayOutputStream) {
                // 1) memory stream
                com.belvovio.viewer.internal.b.a.a.c.e.a(((ByteArrayOutputStream) stream).toByteArray(), outputStream);
            } else if (stream instanceof InputStream) {
                // 2) input stream
                StreamUtils.copy((InputStream) stream, outputStream);
            } else {
                // 3) other streams
                throw new BelvoVioException("Can't read output stream");
            }
        } catch (Exception e) {
            // Every failure is rethrown wrapped, including the unsupported-type BelvoVioException
            // thrown above.
            ViewerLogger.error(e, "e12c17b5c550 - {}", e.getMessage());
            throw new BelvoVioException(e);
        } finally {
            // always close streams
            resourceStreamFactory.closeResourceStream(pageNumber, resource, outputStream);
            CloseableUtils.closeQuietly(new Closeable[]{stream});
        }
    }

    public static void writeFileBytes(FileStreamFactory fileStreamFactory, byte[] bytes) {
        // A BelvoVioException from writeFileStream is caught here, logged again and wrapped in
        // another BelvoVioException.
        try (InputStream stream = new ByteArrayInputStream(bytes)) {
            writeFileStream(fileStreamFactory, stream);
        } catch (Exception e) {
            ViewerLogger.error(e, "0bf6cb4a110f - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    public static void writeFileStream(FileStreamFactory fileStreamFactory, InputStream inputStream) {
        // Try-with-resources closes the file stream directly instead of returning it to the
        // factory, unlike the page and resource methods.
        try (OutputStream stream = fileStreamFactory.createFileStream()) {
            com.belvovio.viewer.internal.b.a.a.c.e.g(inputStream, stream);
        } catch (Exception e) {
            ViewerLogger.error(e, "24696c8bbda7 - {}", e.getMessage());
            throw new BelvoVioException(e);
        } finally {
            // always close input stream
            CloseableUtils.closeQuietly(new Closeable[]{inputStream});
        }
    }
}
