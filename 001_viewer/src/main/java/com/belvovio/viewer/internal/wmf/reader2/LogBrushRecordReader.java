/*
 * Reads a brush record in a fixed order: a 16-bit style, a four-byte color and a 16-bit hatch
 * value. A style that is not defined in WmfBrushStyle throws CorruptMetafileException before the
 * color is read. The hatch word is read for every style, so the stream advances by the same amount
 * whatever the style is.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.ColorTableEntry;
import com.belvovio.viewer.internal.c.a.s.c.records4.FillRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.components.imaging.core.graphics.exceptions3.CorruptMetafileException;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.core.imaging.engine.common.wmfenums.WmfBrushStyle;
import com.belvovio.viewer.internal.core.imaging.engine.common.wmfenums.WmfHatchStyle;

public class LogBrushRecordReader extends ObjectReader {
    @Override
    public MetaObject readRecord(BinaryReader reader) {
        FillRecord record = new FillRecord();
        int style = reader.readUInt16();
        if (!EnumHelper.isDefined(TypeUtil.toClrType(WmfBrushStyle.class), style)) {
            throw new CorruptMetafileException("Invalid WmfBrushStyle for WmfLogBrush");
        }

        record.setType(style & 0xFFFF);
        // RectRecordReader is used here for its four-byte color read; its readRecord already
        // returns a ColorTableEntry, so the cast that follows cannot fail.
        RectRecordReader rectRecordReader = new RectRecordReader();
        ColorTableEntry entry = (ColorTableEntry) rectRecordReader.readRecord(reader);
        record.setBrush(entry);
        // This read happens before the style test so that the hatch bytes are consumed even when
        // the value is discarded.
        int hatch = reader.readUInt16();
        // The hatch field is only validated and stored for hatched brushes.
        if (record.getType() == 2) {
            if (!EnumHelper.isDefined(TypeUtil.toClrType(WmfHatchStyle.class), hatch)) {
                throw new CorruptMetafileException("Invalid WmfHatchStyle for WmfLogBrush");
            }

            // Masking with 0xFFFF keeps the stored value within 0 to 65535.
            record.setBrushStyle(hatch & 0xFFFF);
        }

        return record;
    }
}
