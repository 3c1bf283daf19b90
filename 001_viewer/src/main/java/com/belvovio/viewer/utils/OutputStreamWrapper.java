/*
 * Subclass of DelegatingOutputStream that adds one accessor for the wrapped stream held in the
 * inherited out field.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.internal.thirdparty.lib.common.io.output.DelegatingOutputStream;

import java.io.OutputStream;

public class OutputStreamWrapper extends DelegatingOutputStream {
    public OutputStreamWrapper(OutputStream outputStream) {
        super(outputStream);
    }

    public OutputStream getOutputStream() {
        return out;
    }
}
