package com.belvovio.viewer.internal.xml3;

/**
 * A position in the input: line and column, both from 1.
 */
public final class Decoder {
    public final int lineNumber;
    public final int linePosition;

    public Decoder(int lineNumber, int linePosition) {
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
    }
}
