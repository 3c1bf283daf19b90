/*
 * Decodes a DIB pattern brush record. It checks a 16-bit brush style and a 16-bit color usage,
 * then parses the bitmap that follows. The first attempt goes through BitmapObjectReader. If that
 * throws, or leaves the stream past the allowed end, the bitmap is read again from the same offset
 * through DibRecordReader. Slot 0 of the caller's array receives the typed record only on success.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.components.vendor.office.impl.records.PatternBrushRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.enums.ColorUsage;
import com.belvovio.viewer.internal.core.imaging.engine.common.wmfenums.WmfBrushStyle;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.records4.DibImage;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.wmf.reader2.BitmapObjectReader;
import com.belvovio.viewer.internal.wmf.reader2.DibRecordReader;

public class WmfDibPatternBrushReader extends RecordReader {
    /**
     * Returns false and logs a message when either enumeration check fails. Slot 0 is then left
     * untouched, while the 2 or 4 bytes already read stay consumed.
     */
    @Override
    public boolean tryRead(BinaryRecord[] fieldResult, AsyncStream stream) {
        PatternBrushRecord createDibPatternBrush = new PatternBrushRecord(fieldResult[0]);
        BinaryReader reader = new BinaryReader(stream);
        int brushStyle = reader.readUInt16();
        if (EnumHelper.isDefined(TypeUtil.toClrType(WmfBrushStyle.class), brushStyle)) {
            // A style of exactly 3 is kept, and every other defined style is stored as 6, so the
            // record only ever holds 3 or 6; the color-usage choice below depends on this.
            createDibPatternBrush.setStyle((0xFFFF & brushStyle) == 3 ? 3 : 6);

            int usage = reader.readUInt16();
            if (EnumHelper.isDefined(TypeUtil.toClrType(ColorUsage.class), usage)) {
                // style 3 always uses color usage 0
                createDibPatternBrush.setColorUsage(createDibPatternBrush.getStyle() == 3 ? 0 : 0xFFFF & usage);
                // Offset just past the two 16-bit fields; both bitmap attempts start here, so the
                // fallback re-reads the same bytes.
                int extPos = (int) reader.getBaseStream().getPosition();
                // Size handed to BitmapObjectReader: twice the record's getPosition() value minus
                // 10, computed in unsigned 32-bit arithmetic and then cast to int; for example, a
                // getPosition() of 20 gives 40 - 10 = 30.
                int bitmapSize = (int) ((0xFFFFFFFFL & 2 * (0xFFFFFFFFL & createDibPatternBrush.getPosition())) - 10);

                DibImage image = readPatternBrush(reader, extPos, bitmapSize);

                // fall back to a plain DIB when the bitmap failed or ran past the record end
                if (image != null && reader.getBaseStream().getPosition() <= (0xFFFFFFFFL & ((0xFFFFFFFFL & createDibPatternBrush.getEndPosition())
                        + (0xFFFFFFFFL & 2 * (0xFFFFFFFFL & createDibPatternBrush.getPosition())))))
                {
                    createDibPatternBrush.setDib(image);
                } else {
                    // Rewinding is needed even when the first attempt returned an image, because
                    // an overrunning read leaves the stream beyond extPos.
                    reader.getBaseStream().seek(extPos, 0);
                    createDibPatternBrush.setDib((new DibRecordReader()).readRecord(reader));
                }

                fieldResult[0] = createDibPatternBrush;
                return true;
            } else {
                Diagnostics.logOutput("Invalid ColorUsage for WmfDibCreatePatternBrush");
                return false;
            }
        } else {
            Diagnostics.logOutput("Invalid Style for WmfDibCreatePatternBrush");
            return false;
        }
    }

    /**
     * A RuntimeException is swallowed, the stream is rewound to basePos and null is returned,
     * which the caller takes as the cue to use DibRecordReader; other throwables propagate.
     */
    private DibImage readPatternBrush(BinaryReader reader, int basePos, int bitmapSize) {
        try {
            return (DibImage) (new BitmapObjectReader(basePos, bitmapSize)).readBitmapObject(reader);
        } catch (RuntimeException e) {
            reader.getBaseStream().seek(basePos, 0);
        }

        return null;
    }
}
