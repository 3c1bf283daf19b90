package com.belvovio.viewer.internal.xml3;

/**
 * A reader that a wrapper can hand its calls on to, with content it may hold back until flushed.
 */
public abstract class ParagraphCollection extends XmlReader {
    /**
     * Hands on any content held back.
     */
    public abstract void flushPending();

    public abstract boolean isPendingFlushed();
}
