/*
 * Reads four signed 32-bit integers in order as the left, top, right and bottom of a Rect2,
 * without checking how the edges relate to each other.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.Rect2;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class PointRecordReader extends ObjectReader {
    @Override
    public MetaObject readRecord(BinaryReader reader) {
        Rect2 record = new Rect2();
        record.setLeft(reader.readInt32());
        record.setTop(reader.readInt32());
        record.setRight(reader.readInt32());
        record.setBottom(reader.readInt32());
        return record;
    }
}
