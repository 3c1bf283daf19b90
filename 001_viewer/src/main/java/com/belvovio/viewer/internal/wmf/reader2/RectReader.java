/*
 * Reads four signed 16-bit values in the order X1, Y1, X2, Y2 into a BoundsRecord, consuming 8
 * bytes; RegionReader stores the result as its palette field.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.BoundsRecord;

public class RectReader extends ObjectReader {
    public MetaObject read(BinaryReader reader) {
        BoundsRecord obj = new BoundsRecord();
        obj.setX1(reader.readInt16());
        obj.setY1(reader.readInt16());
        obj.setX2(reader.readInt16());
        obj.setY2(reader.readInt16());
        return obj;
    }
}
