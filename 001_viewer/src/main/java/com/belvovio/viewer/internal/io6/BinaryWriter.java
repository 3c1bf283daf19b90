package com.belvovio.viewer.internal.io6;

import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.nio.charset.Charset;

/**
 * Writes binary values at the current position of a stream; encoding is the one for text.
 */
public class BinaryWriter {
    private final Stream2 output;
    private final Charset encoding;

    public BinaryWriter(Stream2 output, Charset encoding) {
        this.output = output;
        this.encoding = encoding;
    }

    public Stream2 getOutput() {
        return output;
    }

    public Charset getEncoding() {
        return encoding;
    }

    public void write(byte[] data) {
        output.write(data, 0, data.length);
    }
}
