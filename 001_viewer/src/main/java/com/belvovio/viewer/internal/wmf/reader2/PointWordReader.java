/*
 * Reads two signed 16-bit values, X then Y, into a Point16 (4 bytes); PenReader uses it for the
 * pen ratio.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.Point16;

public class PointWordReader extends ObjectReader {
    public MetaObject read(BinaryReader reader) {
        Point16 obj = new Point16();
        obj.setX(reader.readInt16());
        obj.setY(reader.readInt16());
        return obj;
    }
}
