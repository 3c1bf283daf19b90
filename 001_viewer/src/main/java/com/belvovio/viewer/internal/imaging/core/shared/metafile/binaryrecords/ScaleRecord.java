/*
 * Holds two ratios, numerator over denominator for each axis, as plain signed 16-bit fields that a
 * reader fills in. No division happens here: the caller computes the factor, for example numerator
 * 3 over denominator 2 gives 1.5. A zero denominator is stored as given, so the caller must guard
 * any division by it.
 */
package com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A scale of an extent: denominators and numerators, Y before X.
 */
public class ScaleRecord extends BinaryRecord {
    private short yDenominator;
    private short yNumerator;
    private short xDenominator;
    private short xNumerator;

    public ScaleRecord(BinaryRecord record) {
        super(record);
    }

    public short getYDenominator() {
        return yDenominator;
    }

    public void setYDenominator(short yDenominator) {
        this.yDenominator = yDenominator;
    }

    public short getYNumerator() {
        return yNumerator;
    }

    public void setYNumerator(short yNumerator) {
        this.yNumerator = yNumerator;
    }

    public short getXDenominator() {
        return xDenominator;
    }

    public void setXDenominator(short xDenominator) {
        this.xDenominator = xDenominator;
    }

    public short getXNumerator() {
        return xNumerator;
    }

    public void setXNumerator(short xNumerator) {
        this.xNumerator = xNumerator;
    }
}
