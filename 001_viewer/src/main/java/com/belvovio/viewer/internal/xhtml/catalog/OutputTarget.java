package com.belvovio.viewer.internal.xhtml.catalog;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Defines an output target.
 */
public class OutputTarget {
    /**
     * Output stream.
     */
    private OutputStream stream;

    /**
     * Gets the stream.
     *
     * @return {@code OutputStream}.
     */
    public final OutputStream getStream() {
        return this.stream;
    }

    /**
     * Sets the stream.
     *
     * @param value
     *            {@code OutputStream}.
     */
    public final void setStream(OutputStream value) {
        stream = value;
    }

    /**
     * Indicates whether flush should be called instead of closing the stream upon completion.
     */
    private boolean flushOnly;

    /**
     * Gets a value indicating whether flush should be called instead of closing the stream upon completion.
     *
     * @return true if flush on only; otherwise, false.
     */
    public final boolean isFlushOnly() {
        return this.flushOnly;
    }

    /**
     * Sets a value indicating whether flush should be called instead of closing the stream upon completion.
     *
     * @param value true if flush on only; otherwise, false.
     */
    public final void setFlushOnly(boolean value) {
        flushOnly = value;
    }

    /**
     * Encoding name.
     */
    private String encodingName;

    /**
     * Gets the encoding name.
     *
     * @return String.
     */
    public final String getEncodingName() {
        return this.encodingName;
    }

    /**
     * Sets the encoding name.
     *
     * @param value
     *            String.
     */
    public final void setEncodingName(String value) {
        encodingName = value;
    }

    /**
     * Source name.
     */
    private String sourceName;

    /**
     * Gets the source name.
     *
     * @return String.
     */
    public final String getSourceName() {
        return this.sourceName;
    }

    /**
     * Sets the source name.
     *
     * @param value
     *            String.
     */
    public final void setSourceName(String value) {
        sourceName = value;
    }

    /**
     * Flushes the stream if flush-only is set; otherwise closes it.
     */
    public final void flushOrClose() {
        // With flush-only set, the stream stays open for its owner. Otherwise this call closes it.
        try {
            if (this.isFlushOnly()) {
                // A stream must be assigned before this call, because a null stream throws
                // NullPointerException here.
                this.getStream().flush();
            } else {
                this.getStream().close();
            }
        } catch (IOException e) {
            // IOException is wrapped unchecked so callers need no throws clause, and the original
            // exception is kept as the cause.
            throw new RuntimeException(e);
        }
    }
}
