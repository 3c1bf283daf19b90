/*
 * Reads a font record: five signed 16-bit metrics and eight single-byte fields, 18 bytes in all.
 * It then reads up to 32 data bytes, capped by what remains of recordSize, and takes the font name
 * from those bytes as ANSI text up to the first zero byte.
 */
package com.belvovio.viewer.internal.wmf.reader2;

import com.belvovio.viewer.internal.encoding6.Encoding3;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;
import com.belvovio.viewer.internal.c.a.s.c.records4.FontRecord;
import com.belvovio.viewer.internal.c.a.ps.internal.array.MathUtils;

public class TextRecordReader extends ObjectReader {


    /**
     * Total record length, counted from the position where read starts, and masked to unsigned 32
     * bits when used.
     */
    private long recordSize;

    public TextRecordReader(long recordSize) {
        this.recordSize = recordSize;
    }

    public MetaObject read(BinaryReader reader) {
        long pos = reader.getBaseStream().getPosition();
        FontRecord obj = new FontRecord();
        obj.setFontAscent(reader.readInt16());
        obj.setFontDescent(reader.readInt16());
        obj.setFontLeading(reader.readInt16());
        obj.setFontWeight(reader.readInt16());
        obj.setFontSize(reader.readInt16());
        obj.setItalicFlag(reader.readByte());
        obj.setUnderlineFlag(reader.readByte());
        obj.setStrikeFlag(reader.readByte());
        obj.setCharset(reader.readByte());
        obj.setPitchFamily(reader.readByte());
        obj.setPanose1(reader.readByte());
        obj.setPanose2(reader.readByte());
        obj.setPanose3(reader.readByte());
        // Remaining bytes are recordSize minus the 18 already read, capped at 32 and floored at 0.
        // Examples: 40 → 22 bytes, 100 → 32, 10 → 0, giving empty data and an empty name.
        obj.setData(reader.readBytes((int) Math.max(0L, MathUtils.minLong((recordSize & 4294967295L) - (reader.getBaseStream().getPosition() - pos), 32L))));
        int nameStart;
        // nameStart stops at the first zero byte, or equals the data length when there is none, so
        // the name never includes the terminator.
        for (nameStart = 0; nameStart < obj.getData().length; nameStart++) {
            if ((obj.getData()[nameStart] & 255) == 0) {
                break;
            }
        }
        obj.setFontName(Encoding3.getAnsi().getString(obj.getData(), 0, nameStart));
        return obj;
    }
}
