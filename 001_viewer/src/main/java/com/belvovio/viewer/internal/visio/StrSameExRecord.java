package com.belvovio.viewer.internal.visio;

/**
 * Record named STRSAMEEX; everything else comes from Paragraph, built with 4.
 */
class StrSameExRecord extends Paragraph {

    public StrSameExRecord() {
        super(4, "STRSAMEEX");
    }
}
