package com.belvovio.viewer.internal.visio;

/**
 * Names the SUBJECT function, and Paragraph interprets the integer 0.
 */
class SubjectFunction extends Paragraph {
    public SubjectFunction() {
        super(0, "SUBJECT");
    }
}
