/*
 * Reads four single bytes in alpha, blue, green, red order into a ColorRecord; PaletteReader calls
 * it once per entry, so each entry takes 4 bytes.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.ColorRecord;

public class RectangleReader extends ObjectReader {
    public MetaObject read(BinaryReader reader) {
        ColorRecord obj = new ColorRecord();
        obj.setAlpha(reader.readByte());
        obj.setBlue(reader.readByte());
        obj.setGreen(reader.readByte());
        obj.setRed(reader.readByte());
        return obj;
    }
}
