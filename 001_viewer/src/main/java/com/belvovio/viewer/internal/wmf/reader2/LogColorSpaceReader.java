/*
 * Reads nine signed 32-bit integers into a TripleRecord as three ColorTableEntry values, filling
 * first, second and third in order, each as red, green, blue. It consumes 36 bytes, and both
 * DibBitBltReader and DibPatternBrushReader count those bytes in their fixed 68-byte part.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.ColorTableEntry;
import com.belvovio.viewer.internal.c.a.s.c.records4.TripleRecord;

public class LogColorSpaceReader extends ObjectReader {
    public MetaObject read(BinaryReader reader) {
        TripleRecord obj = new TripleRecord();
        // Each entry is attached before its setters run, so all three getters return filled
        // entries.
        obj.setFirst(new ColorTableEntry());
        obj.getFirst().setRed(reader.readInt32());
        obj.getFirst().setGreen(reader.readInt32());
        obj.getFirst().setBlue(reader.readInt32());
        obj.setSecond(new ColorTableEntry());
        obj.getSecond().setRed(reader.readInt32());
        obj.getSecond().setGreen(reader.readInt32());
        obj.getSecond().setBlue(reader.readInt32());
        obj.setThird(new ColorTableEntry());
        obj.getThird().setRed(reader.readInt32());
        obj.getThird().setGreen(reader.readInt32());
        obj.getThird().setBlue(reader.readInt32());
        return obj;
    }
}
