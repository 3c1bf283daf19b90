/*
 * Record wrapper holding one word in an int, so an unsigned value such as 0xFFFF stays 65535
 * rather than becoming -1.
 */
package com.belvovio.viewer.internal.components.vendor.office.impl.records;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A record whose body is one unsigned word.
 */
public class WordRecord extends BinaryRecord {
    private int word;

    public WordRecord(BinaryRecord record) {
        super(record);
    }

    public int getWord() {
        return word;
    }

    public void setWord(int word) {
        this.word = word;
    }
}
