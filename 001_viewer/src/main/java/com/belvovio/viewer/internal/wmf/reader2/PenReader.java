/*
 * Reads a pen as a 16-bit style, a Point16 ratio from PointWordReader, and a ColorTableEntry
 * source obtained through RectRecordReader.readRecord. The style must be a value EnumHelper
 * reports as defined in ConditionalOperand. Otherwise a CorruptMetafileException is thrown before
 * the ratio and source are read.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.enums.ConditionalOperand;
import com.belvovio.viewer.internal.components.imaging.core.graphics.exceptions3.CorruptMetafileException;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.ColorTableEntry;
import com.belvovio.viewer.internal.c.a.s.c.records4.PenRecord;
import com.belvovio.viewer.internal.c.a.s.c.records4.Point16;
import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

public class PenReader extends ObjectReader {
    public MetaObject read(BinaryReader reader) {
        PenRecord obj = new PenRecord();
        int val = reader.readUInt16();
        if (EnumHelper.isDefined(TypeUtil.toClrType(ConditionalOperand.class), val)) {
            obj.setStyle(val & 65535);
        } else {
            throw new CorruptMetafileException("Invalid PenStyle value for WmfPen");
        }
        obj.setRatio((Point16) new PointWordReader().read(reader));
        // The result is cast, so RectRecordReader.readRecord must return a ColorTableEntry or the
        // cast fails.
        obj.setSource((ColorTableEntry) new RectRecordReader().readRecord(reader));
        return obj;
    }
}
