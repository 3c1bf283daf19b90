/*
 * Reads a header-style record into a HeaderRecord. The fixed part is 68 bytes: four unsigned
 * 32-bit values (signature, version, width, height), a skipped 32-bit value, a 36-byte
 * LogColorSpaceReader block and three 32-bit ints. Width is then treated as the record's total
 * length, and whatever lies beyond the fixed part is decoded as the name with the default
 * encoding.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.encoding6.Encoding3;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.HeaderRecord;
import com.belvovio.viewer.internal.c.a.s.c.records4.TripleRecord;

public class DibBitBltReader extends ObjectReader {
    public MetaObject read(BinaryReader reader) {
        long startPosition = reader.getBaseStream().getPosition();
        HeaderRecord obj = new HeaderRecord();
        obj.setSignature(reader.readUInt32());
        obj.setVersion(reader.readUInt32());
        obj.setWidth((int) reader.readUInt32());
        obj.setHeight((int) reader.readUInt32());
        reader.readInt32(); // the intent
        obj.setRect((TripleRecord) new LogColorSpaceReader().read(reader));
        obj.setLimitA(reader.readInt32());
        obj.setLimitB(reader.readInt32());
        obj.setRowCount(reader.readInt32());
        // Example: width 100 minus the 68 bytes consumed gives 32 name bytes. A width of 68 or
        // less reads nothing and leaves the name unset.
        int descriptionSize = obj.getWidth() - (int) (reader.getBaseStream().getPosition() - startPosition);
        if (descriptionSize > 0) {
            byte[] bytes = (reader.readBytes(descriptionSize));
            obj.setName(Encoding3.getDefault().getString(bytes));
        }
        return obj;
    }
}
