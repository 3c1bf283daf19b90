package com.belvovio.viewer.internal.visio;

/**
 * Names the SUBJECT function, and NamedFunction interprets the integer 0.
 */
class SubjectFunction extends NamedFunction {
    public SubjectFunction() {
        super(0, "SUBJECT");
    }
}
