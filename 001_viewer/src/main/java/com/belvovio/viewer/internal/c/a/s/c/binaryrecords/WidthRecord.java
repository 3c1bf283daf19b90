/*
 * Declares no fields of its own, so any value it carries comes from CountRecord; the constructor
 * only passes the base record on.
 */
package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The GET_PS_FEATURESETTING escape: the feature (count).
 */
public class WidthRecord extends CountRecord {
    public WidthRecord(BinaryRecord record) {
        super(record);
    }
}
