package com.belvovio.viewer.internal.visio;

/**
 * Record named STRSAMEEX; everything else comes from NamedFunction, built with 4.
 */
class StrSameExRecord extends NamedFunction {

    public StrSameExRecord() {
        super(4, "STRSAMEEX");
    }
}
