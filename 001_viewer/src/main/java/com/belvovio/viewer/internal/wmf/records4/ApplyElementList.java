/*
 * Fills an ElementListRecord built from records[0] with one readInt16 type and then the element
 * list that ElementReader reads for that type; the typed record then replaces the slot.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.external.graphics.imaging.core.operations.ElementReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.ElementListRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class ApplyElementList extends RecordReader {

    @Override
    public boolean tryRead(BinaryRecord[] records, AsyncStream stream) {
        ElementListRecord record = new ElementListRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setType(reader.readInt16());
        // Masking getType() with 0xFFFFFFFFL means readElements always receives a non-negative
        // long; for a type of 2 it receives 2L.
        record.setElements(ElementReader.readElements(record.getType() & 0xFFFFFFFFL, reader));
        records[0] = record;
        return true;
    }
}
