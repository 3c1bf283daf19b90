/*
 * Record type for extended text output built on TypeLengthRecord, which receives the plain record.
 * The fields declared here are set later and stay zero or null until then; table and values are
 * null unless set.
 */
package com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.BoundsRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.TypeLengthRecord;

/**
 * An extended text output: Y (type), X (length), string length (offset), options, the optional
 * rectangle (table), the string bytes (data) and text (name), and the optional spacing (values).
 */
public class TextOutRecord extends TypeLengthRecord {
    private short offset;
    /**
     * Stored unchecked; no option bits are tested in this class.
     */
    private int options;
    private BoundsRecord table;
    /**
     * Data and name are separate fields, so setting one does not update the other.
     */
    private byte[] data;
    private String name;
    private short[] values;

    public TextOutRecord(BinaryRecord record) {
        super(record);
    }

    public short getOffset() {
        return offset;
    }

    public void setOffset(short offset) {
        this.offset = offset;
    }

    public int getOptions() {
        return options;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public BoundsRecord getTable() {
        return table;
    }

    public void setTable(BoundsRecord table) {
        this.table = table;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public short[] getValues() {
        return values;
    }

    /**
     * Keeps the caller's array; its length is not compared with offset.
     */
    public void setValues(short[] values) {
        this.values = values;
    }
}
