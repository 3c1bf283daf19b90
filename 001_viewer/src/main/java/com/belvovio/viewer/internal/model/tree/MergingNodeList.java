/*
 * Collects an EMF's header and its later records in order. finishAll scans them for the first
 * comment holding an EMF+ record of ColorRecord's type and keeps a ColorRecord built from offset
 * 8. createIterator gives all of them, header included, to a MergingIterator, which copies the
 * list.
 */
package com.belvovio.viewer.internal.model.tree;

import com.belvovio.viewer.internal.core.common.engine.format.records.ColorRecord;
import com.belvovio.viewer.internal.core.imaging.vector.metafile.records.Record;
import com.belvovio.viewer.internal.emf.codec.DataReader;
import com.belvovio.viewer.internal.imaging.engine.shared.drawing.header.EmfHeaderRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The records of an EMF after its header. finishAll looks for the EMF+ header in the comment
 * records (type 70, identifier "EMF+").
 */
public class MergingNodeList {
    private static final int EMR_COMMENT = 70;
    private static final int EMF_PLUS = 0x2B464D45;

    private final EmfHeaderRecord source;
    private final List<Record> records = new ArrayList<>();
    private ColorRecord plusHeader;

    public MergingNodeList(EmfHeaderRecord source) {
        this.source = source;
        // The header is the first record, so both iteration and finishAll's scan start with it.
        records.add(source);
    }

    public void add(Record record) {
        records.add(record);
    }

    public void finishAll() {
        for (Record record : records) {
            byte[] data = record.getData();
            // The identifier is checked at offset 4 and the record type at 8. Masking with 0xffff
            // compares the 16-bit type as unsigned.
            if (record.getRecordType() == EMR_COMMENT && data.length >= 36 && DataReader.readInt(data, 4) == EMF_PLUS
                    && (DataReader.readShort(data, 8) & 0xffff) == ColorRecord.TYPE) {
                plusHeader = new ColorRecord(data, 8);
                // Only the first match is kept. With none, plusHeader keeps its earlier value,
                // which is null on a fresh list.
                return;
            }
        }
    }

    public EmfHeaderRecord getSource() {
        return source;
    }

    /**
     * The EMF+ header, or null for a plain EMF.
     */
    public ColorRecord findEmbeddedFont() {
        return plusHeader;
    }

    public ErrorHandlingIterator createIterator() {
        return new MergingIterator(records);
    }
}
