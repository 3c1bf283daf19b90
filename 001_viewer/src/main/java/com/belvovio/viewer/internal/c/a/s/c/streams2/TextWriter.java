package com.belvovio.viewer.internal.c.a.s.c.streams2;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * A character sink over a Java Writer.
 */
public class TextWriter {
    private final Writer writer;

    public TextWriter(Writer writer) {
        this.writer = writer;
    }

    public void write(String s) {
        try {
            writer.write(s);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void write(char c) {
        try {
            writer.write(c);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void flush() {
        try {
            writer.flush();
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
