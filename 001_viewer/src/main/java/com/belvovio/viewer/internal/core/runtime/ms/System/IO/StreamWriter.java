package com.belvovio.viewer.internal.core.runtime.ms.System.IO;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * .NET-style text writer to a file, in UTF-8. I/O failures come as {@link UncheckedIOException}.
 */
public class StreamWriter {
    private final BufferedWriter writer;

    /**
     * Opens the file, creating it when missing.
     *
     * @param append Whether to write after the file's content rather than replace it.
     */
    public StreamWriter(String path, boolean append) {
        try {
            writer = Files.newBufferedWriter(Paths.get(path), StandardCharsets.UTF_8, StandardOpenOption.CREATE,
                    StandardOpenOption.WRITE, append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes the text and the platform's line separator.
     */
    public void writeLine(String value) {
        try {
            writer.write(value);
            writer.newLine();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void close() {
        try {
            writer.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
