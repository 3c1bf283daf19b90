/*
 * Parses a 40-byte bitmap info header into a BitmapInfoHeader, in stream order: 32-bit size,
 * signed width and height, 16-bit version and bit count, 32-bit compression, image size, signed
 * horizontal and vertical resolution, and two 32-bit colour counts. Bit count and compression are
 * each checked with EnumHelper against an enum before they are stored. An undefined value throws
 * CorruptMetafileException and stops the read partway through the header. BitmapObjectReader uses
 * this reader whenever the header's size field is not 12.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.enums.Compression;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.enums.PairOperands;
import com.belvovio.viewer.internal.components.imaging.core.graphics.exceptions3.CorruptMetafileException;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.BitmapInfoHeader;
import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

public class BitmapInfoHeaderReader extends ObjectReader {


    public MetaObject read(BinaryReader reader) {
        BitmapInfoHeader obj = new BitmapInfoHeader();
        obj.setSize(reader.readUInt32());
        obj.setWidth(reader.readInt32());
        obj.setHeight(reader.readInt32());
        obj.setVersion(reader.readUInt16());
        int val1 = reader.readUInt16();
        if (EnumHelper.isDefined(TypeUtil.toClrType(PairOperands.class), val1)) {
            obj.setBitCount(val1 & 65535);
        } else {
            throw new CorruptMetafileException("Invalid BitCount value for BitmapInfoHeader");
        }
        long val2 = reader.readUInt32();
        // Compression is read as an unsigned 32-bit value held in a long, and the mask keeps it
        // within 0 to 4294967295 before it is stored.
        if (EnumHelper.isDefined(TypeUtil.toClrType(Compression.class), val2)) {
            obj.setCompression(val2 & 4294967295L);
        } else {
            throw new CorruptMetafileException("Invalid Compression value for BitmapInfoHeader");
        }
        obj.setImageSize(reader.readUInt32());
        obj.setXPelsPerMeter(reader.readInt32());
        obj.setYPelsPerMeter(reader.readInt32());
        obj.setColorUsed(reader.readUInt32());
        obj.setColorImportant(reader.readUInt32());
        return obj;
    }
}
