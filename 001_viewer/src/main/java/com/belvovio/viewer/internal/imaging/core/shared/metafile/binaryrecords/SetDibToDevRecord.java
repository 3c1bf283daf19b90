/*
 * Holds the fields of a DIB-to-device record, together with the bitmap in renderer, as plain state
 * that a reader sets and a player reads back. The BinaryRecord goes to the base class. The numeric
 * fields start at zero and the renderer at null until their setters run.
 */
package com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.DibImage;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A DIB set to the device: colour usage (ordinal), eight unsigned words and the DIB (renderer).
 */
public class SetDibToDevRecord extends BinaryRecord {
    /**
     * Ints rather than shorts, so that an unsigned 16-bit word from 0 to 65535 keeps its value:
     * 65535 stays 65535 instead of becoming -1 as it would in a short.
     */
    private int start;
    private int size14;
    private int stride;
    private int padding;
    private int rows;
    private int columns;
    private int limit;
    /**
     * Null until set, so code that reads it must allow for a record without a bitmap.
     */
    private DibImage renderer;

    public SetDibToDevRecord(BinaryRecord record) {
        super(record);
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getSize14() {
        return size14;
    }

    public void setSize14(int size14) {
        this.size14 = size14;
    }

    public int getStride() {
        return stride;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public DibImage getRenderer() {
        return renderer;
    }

    public void setRenderer(DibImage renderer) {
        this.renderer = renderer;
    }
}
