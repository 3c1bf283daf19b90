package com.belvovio.viewer.internal.visio;

/**
 * Record named TRIM; everything else comes from Paragraph, built with 1.
 */
class TrimRecord extends Paragraph {

    public TrimRecord() {
        super(1, "TRIM");
    }
}
