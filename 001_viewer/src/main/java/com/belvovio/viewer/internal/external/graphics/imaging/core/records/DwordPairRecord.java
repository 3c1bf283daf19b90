/*
 * Extends a wrapped record with four mutable body fields, two int words and two short values, each
 * filled by setters after construction and zero until then.
 */
package com.belvovio.viewer.internal.external.graphics.imaging.core.records;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * Two unsigned words, then two signed words (region and brush index, then height and width of a
 * frame).
 */
public class DwordPairRecord extends BinaryRecord {
    /**
     * Held in an int so an unsigned 16-bit word such as 65535 keeps its value; a short would read
     * it back as -1.
     */
    private int firstWord;
    private int secondWord;
    /**
     * Signed shorts, from -32768 to 32767, so a negative height or width stays negative.
     */
    private short firstShort;
    private short secondShort;

    public DwordPairRecord(BinaryRecord record) {
        super(record);
    }

    public int getFirstWord() {
        return firstWord;
    }

    public void setFirstWord(int firstWord) {
        this.firstWord = firstWord;
    }

    public int getSecondWord() {
        return secondWord;
    }

    public void setSecondWord(int secondWord) {
        this.secondWord = secondWord;
    }

    public short getFirstShort() {
        return firstShort;
    }

    public void setFirstShort(short firstShort) {
        this.firstShort = firstShort;
    }

    public short getSecondShort() {
        return secondShort;
    }

    public void setSecondShort(short secondShort) {
        this.secondShort = secondShort;
    }
}
