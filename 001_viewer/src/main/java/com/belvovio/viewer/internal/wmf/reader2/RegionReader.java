/*
 * Reads a region into an RleImage: two 16-bit values, where the second must equal 6, then a 32-bit
 * image size, three 16-bit fields (bit count, flags, palette size), and an 8-byte BoundsRecord
 * from RectReader. After that it reads as many scan blocks as the flags field gives, each through
 * ScanListReader in stream order.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.components.imaging.core.graphics.exceptions3.CorruptMetafileException;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.BoundsRecord;
import com.belvovio.viewer.internal.c.a.s.c.records4.RleBlock;
import com.belvovio.viewer.internal.c.a.s.c.records4.RleImage;

public class RegionReader extends ObjectReader {
    public MetaObject read(BinaryReader reader) {
        RleImage obj = new RleImage();
        obj.setSignature(reader.readInt16());
        obj.setPlanes(reader.readInt16());
        // The check runs before any further field is read, so a wrong value stops the read 4 bytes
        // into the record.
        if (obj.getPlanes() != 6) {
            throw new CorruptMetafileException("Invalid ObjectType for WmfRegion");
        }
        obj.setImageSize(reader.readInt32());
        obj.setBitCount(reader.readInt16());
        obj.setFlags(reader.readInt16());
        obj.setPaletteSize(reader.readInt16());
        obj.setPalette((BoundsRecord) new RectReader().read(reader));
        // Flags sets the block count; zero gives an empty array and ends the record after the
        // bounds.
        obj.setBlocks(new RleBlock[obj.getFlags()]);
        for (int i = 0; i < obj.getBlocks().length; i++) {
            obj.getBlocks()[i] = (RleBlock) new ScanListReader().read(reader);
        }
        return obj;
    }
}
