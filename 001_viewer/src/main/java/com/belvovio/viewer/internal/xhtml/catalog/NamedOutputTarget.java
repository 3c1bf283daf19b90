package com.belvovio.viewer.internal.xhtml.catalog;

/**
 * Defines an output target that provides a logical name.
 */
public class NamedOutputTarget extends OutputTarget {
    /**
     * Logical name.
     */
    private String name;

    /**
     * Gets the name.
     *
     * @return String.
     */
    public final String getName() {
        return this.name;
    }

    /**
     * Sets the name.
     *
     * @param value String.
     */
    public final void setName(String value) {
        name = value;
    }

    /**
     * Auto flush flag.
     */
    private boolean autoFlush;

    /**
     * Gets a value indicating whether to auto flush the stream.
     *
     * @return true if auto flush; otherwise, false.
     */
    public final boolean isAutoFlush() {
        return this.autoFlush;
    }

    /**
     * Sets a value indicating whether to auto flush the stream.
     *
     * @param value true if auto flush; otherwise, false.
     */
    public final void setAutoFlush(boolean value) {
        autoFlush = value;
    }

    /**
     * Flag for closing stream after finish.
     */
    private boolean closeOnFinish;

    /**
     * Gets a value indicating whether to close stream after finish.
     *
     * @return true if close on finish; otherwise, false.
     */
    public final boolean isCloseOnFinish() {
        return this.closeOnFinish;
    }

    /**
     * Sets a value indicating closing stream after finish.
     *
     * @param value true if close on finish; otherwise, false.
     */
    public final void setCloseOnFinish(boolean value) {
        closeOnFinish = value;
    }

    /**
     * Initializes a new instance of the {@link NamedOutputTarget} class.
     */
    public NamedOutputTarget() {
        // Both flags start off, so auto flush and close on finish need an explicit opt-in. These
        // flags are separate from the inherited flush-only flag, and flushOrClose reads only
        // flushOnly.
        this.setAutoFlush(false);
        this.setCloseOnFinish(false);
    }
}
