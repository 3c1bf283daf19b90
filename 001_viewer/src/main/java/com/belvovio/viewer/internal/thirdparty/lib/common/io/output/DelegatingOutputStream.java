package com.belvovio.viewer.internal.thirdparty.lib.common.io.output;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream that hands every call on to the stream it wraps ({@code out}), arrays whole
 * rather than byte by byte as {@link FilterOutputStream} does.
 */
public class DelegatingOutputStream extends FilterOutputStream {
    public DelegatingOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }
}
