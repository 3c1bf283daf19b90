/*
 * Wraps a Java Reader, turning its -1 end marker into a count of 0 and its IOException into
 * UncheckedIOException; readToEnd repeats read until it returns 0.
 */
package com.belvovio.viewer.internal.c.a.s.c.streams2;

import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.UncheckedIOException;

/**
 * A character source over a Java Reader.
 */
public class TextReader {
    private final Reader reader;

    public TextReader(Reader reader) {
        this.reader = reader;
    }

    /**
     * Reads the stream from its position as UTF-8.
     */
    public TextReader(Stream2 stream) {
        this(new InputStreamReader(stream.toInputStream(), java.nio.charset.StandardCharsets.UTF_8));
    }

    public TextReader(String text) {
        this(new StringReader(text));
    }

    /**
     * Reads up to count chars; returns the number read, 0 at the end.
     */
    public int read(char[] buffer, int offset, int count) {
        try {
            int n = reader.read(buffer, offset, count);
            // Clamping -1 to 0 lets the loop in readToEnd stop on 0; a request for 0 chars also
            // returns 0, so it looks the same as the end.
            return Math.max(n, 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String readToEnd() {
        StringBuilder sb = new StringBuilder();
        // Reads in chunks of 4096 chars: a 10000-char input takes reads of 4096, 4096 and 1808,
        // then one that returns 0.
        char[] buf = new char[4096];
        int n;
        while ((n = read(buf, 0, buf.length)) > 0)
            sb.append(buf, 0, n);
        return sb.toString();
    }

    public void close() {
        try {
            reader.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
