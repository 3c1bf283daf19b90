package com.belvovio.viewer.internal.visio;

/**
 * Record named TINT; everything else comes from Paragraph, built with 2.
 */
class TintRecord extends Paragraph {

    public TintRecord() {
        super(2, "TINT");
    }
}
