/*
 * Reads two unsigned 16-bit fields, then as many 4-byte colour entries as the height field gives,
 * each read through RectangleReader.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.ColorRecord;
import com.belvovio.viewer.internal.c.a.s.c.records4.ItemsRecord;

public class PaletteReader extends ObjectReader {


    public ItemsRecord read(BinaryReader reader) {
        ItemsRecord obj = new ItemsRecord();
        obj.setWidth(reader.readUInt16());
        obj.setHeight(reader.readUInt16());
        // Height 0 gives an empty array and reads no further bytes.
        obj.setItems(new ColorRecord[obj.getHeight()]);
        for (int i = 0; i < (obj.getHeight() & 65535); i++) {
            obj.getItems()[i] = (ColorRecord) new RectangleReader().read(reader);
        }
        return obj;
    }
}
