/*
 * Holds one String beside the base record given to BinaryRecord; text stays null until setText is
 * called, so callers of getText must allow for null.
 */
package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The STARTDOC escape: the document name.
 */
public class StringRecord extends BinaryRecord {
    private String text;

    public StringRecord(BinaryRecord record) {
        super(record);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
