package com.belvovio.viewer.internal.c.a.pd.internal.drawing5;

/**
 * A device that produces output page by page.
 */
public interface PageDevice {
    /** Forgets all pages made so far. */
    void reset();

    /** Starts a new page. */
    void newPage();

    /** Completes the current page. */
    void flush();
}
