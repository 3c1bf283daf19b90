package com.belvovio.viewer.internal.c.a.pd.internal.streams4;

import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;

import java.io.OutputStream;

/**
 * Writes content to an output stream through an intermediate stream: a subclass writes into the
 * intermediate stream, {@link StreamUtils#flush} then copies it to the output.
 */
public abstract class TempFileWriter {
    private final OutputStream outputStream;

    protected TempFileWriter(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public abstract void writeContent(Stream intermediateStream);
}
