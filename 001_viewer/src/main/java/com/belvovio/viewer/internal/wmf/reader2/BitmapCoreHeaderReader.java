/*
 * Parses a bitmap core header into a SizeRecord, taking 12 bytes from the stream in order: a
 * 32-bit size, then 16-bit width, height, version and bit count. The bit count is stored only when
 * EnumHelper reports it as a defined PairOperands value. Otherwise the read ends with a
 * CorruptMetafileException, and by then the stream has already moved past the bit-count field.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.enums.PairOperands;
import com.belvovio.viewer.internal.components.imaging.core.graphics.exceptions3.CorruptMetafileException;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.SizeRecord;
import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

public class BitmapCoreHeaderReader extends ObjectReader {
    public MetaObject read(BinaryReader reader) {
        SizeRecord obj = new SizeRecord();
        obj.setSize(reader.readUInt32());
        obj.setWidth(reader.readUInt16());
        obj.setHeight(reader.readUInt16());
        obj.setVersion(reader.readUInt16());
        int val = reader.readUInt16();
        if (EnumHelper.isDefined(TypeUtil.toClrType(PairOperands.class), val)) {
            // The mask keeps only the low 16 bits of the value read.
            obj.setBitCount(val & 65535);
        } else {
            throw new CorruptMetafileException("Invalid BitCount value for BitmapCoreHeader");
        }
        return obj;
    }
}
