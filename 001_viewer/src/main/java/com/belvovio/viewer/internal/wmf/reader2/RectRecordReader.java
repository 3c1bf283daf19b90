/*
 * Reads four single bytes in order as the red, green, blue and reserved parts of a
 * ColorTableEntry, with no checks; the override narrows the return type to ColorTableEntry.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.ColorTableEntry;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class RectRecordReader extends ObjectReader {
    @Override
    public ColorTableEntry readRecord(BinaryReader reader) {
        ColorTableEntry colorTableEntry = new ColorTableEntry();
        colorTableEntry.setRed(reader.readByte());
        colorTableEntry.setGreen(reader.readByte());
        colorTableEntry.setBlue(reader.readByte());
        colorTableEntry.setReserved(reader.readByte());
        return colorTableEntry;
    }
}
