package com.belvovio.viewer.internal.visio;

/**
 * A cursor over a range of control-point indexes [start, end): next gives the indexes in turn
 * from where reset put the cursor.
 */
class RangeProcessor {
    private int start;
    private int end;
    private int position;

    /**
     * Sets the range and puts the cursor at its start; false when the range is empty.
     */
    boolean setBounds(int start, int end) {
        this.start = start;
        this.end = end;
        position = start;
        return end > start;
    }

    int count() {
        return end - start;
    }

    /**
     * Puts the cursor offset + skip places after the start of the range.
     */
    void reset(int offset, int skip) {
        position = start + offset + skip;
    }

    int next() {
        return position++;
    }
}
