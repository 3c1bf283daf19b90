package com.belvovio.viewer.domain.resources;

import com.belvovio.viewer.exception.BelvoVioException;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Writes each page to a file whose path is the format with {0} replaced by the page number, e.g.
 * "/out/p_{0}.html" gives "/out/p_1.html" for page 1.
 */
public class FileSystemPageStreamFactory implements PageStreamFactory {
    private final String filePathFormat;

    public FileSystemPageStreamFactory(String filePathFormat) {
        this.filePathFormat = filePathFormat;
    }

    public FileSystemPageStreamFactory(Path filePathFormat) {
        this(filePathFormat.toString());
    }

    @Override
    public OutputStream createPageStream(int pageNumber) throws IOException {
        return new BufferedOutputStream(Files.newOutputStream(Paths.get(StringExtensions.format(filePathFormat, pageNumber))));
    }

    @Override
    public void closePageStream(int pageNumber, OutputStream pageStream) {
        closeFile(pageStream);
    }

    /**
     * Opens the file for writing, replacing what it held.
     */
    static OutputStream openFile(String path) {
        try {
            return new BufferedOutputStream(Files.newOutputStream(Paths.get(path)));
        } catch (IOException e) {
            throw new BelvoVioException(e);
        }
    }

    /**
     * Closes the file, so its last bytes are written; a failure is thrown, not swallowed.
     */
    static void closeFile(OutputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            throw new BelvoVioException(e);
        }
    }
}
