/*
 * Reads two signed 32-bit integers, X then Y, into a Point2, consuming 8 bytes.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;

public class DibStretchReader extends ObjectReader {
    public MetaObject read(BinaryReader reader) {
        Point2 obj = new Point2();
        obj.setX(reader.readInt32());
        obj.setY(reader.readInt32());
        return obj;
    }
}
