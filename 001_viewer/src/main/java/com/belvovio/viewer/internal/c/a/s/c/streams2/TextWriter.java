/*
 * Wraps a Java Writer, turning IOException into UncheckedIOException, and keeps an Encoding2 and a
 * newline string that the write methods here never use: write(String) sends the text exactly as
 * given.
 */
package com.belvovio.viewer.internal.c.a.s.c.streams2;

import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.text.encodings.Encoding2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * A character sink over a Java Writer.
 */
public class TextWriter {
    private final Writer writer;
    /**
     * Stays UTF8 for the Writer constructor, which is not told the writer's charset; only the
     * stream constructor replaces it.
     */
    private Encoding2 encoding = Encoding2.UTF8;
    /**
     * Starts as the platform line separator; setNewLine accepts any string, and no method here
     * writes it.
     */
    private String newLine = System.lineSeparator();

    public TextWriter(Writer writer) {
        this.writer = writer;
    }

    public TextWriter(Stream2 stream, Encoding2 encoding) {
        // Charset.forName looks up the encoding's web name and throws for an unknown or
        // unsupported name before any writer exists.
        this(new OutputStreamWriter(stream.toOutputStream(), Charset.forName(encoding.getWebName())));
        this.encoding = encoding;
    }

    public Encoding2 getEncoding() {
        return encoding;
    }

    public String getNewLine() {
        return newLine;
    }

    public void setNewLine(String value) {
        newLine = value;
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

    /**
     * An OutputStreamWriter may hold encoded text back, so written text may not reach the stream
     * until flush or close.
     */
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
