/*
 * Mutable record for one scan of a region, filled and read through plain setters and getters with
 * no checks between fields.
 */
package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * A scan of a region: count, top, bottom, the scan lines and the trailing count.
 */
public class RleBlock extends MetaObject {
    private int columnOffset;
    private int startRow;
    private int endRow;
    /**
     * Each run is an IntSizeRecord pair, such as a scan line's left and right; the array is stored
     * by reference, and nothing here ties its length to any other field.
     */
    private IntSizeRecord[] runs;
    /**
     * Set independently of the runs; no setter derives one value from another.
     */
    private int blockSize;

    public int getColumnOffset() {
        return columnOffset;
    }

    public void setColumnOffset(int columnOffset) {
        this.columnOffset = columnOffset;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public int getEndRow() {
        return endRow;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public IntSizeRecord[] getRuns() {
        return runs;
    }

    public void setRuns(IntSizeRecord[] runs) {
        this.runs = runs;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(int blockSize) {
        this.blockSize = blockSize;
    }
}
