/*
 * Reads two unsigned 16-bit values, width then height, into an IntSizeRecord (4 bytes);
 * ScanListReader calls it once per run.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.IntSizeRecord;

public class PointReader extends ObjectReader {
    public MetaObject read(BinaryReader reader) {
        IntSizeRecord obj = new IntSizeRecord();
        obj.setWidth(reader.readUInt16());
        obj.setHeight(reader.readUInt16());
        return obj;
    }
}
