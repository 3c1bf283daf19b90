/*
 * Reads and writes a FontRecord's LogicalFont as five 16-bit fields, seven single bytes, a panose
 * value, a face name and any leftover bytes. read first lets ComponentHandler read its own part of
 * the record. It then fills the font and sizes the face name and trailing data from the record
 * length given by RecordLengthUtil and the reader's position. write emits the font fields in the
 * same order, followed by the face name and the stored data when there is any.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.core.shared.imaging.support.fonts.LogicalFont;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.drawing.records3.RecordLengthUtil;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ByteTriple;
import com.belvovio.viewer.internal.core.shared.imaging.support.wmfrecords.FontRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public class RegionHandler extends ComponentHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        // TypeHelper.as returns null for any record that is not a FontRecord, and such a record is
        // rejected before the base class reads anything.
        FontRecord createFontIndirectRecord = TypeHelper.as(record, FontRecord.class);
        if (createFontIndirectRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // The base read must run first so that the reader sits at the font fields when it returns.
        super.read(record, reader, timedRecord);
        LogicalFont font = createFontIndirectRecord.getFont();
        font.setHeight(reader.readShort());
        font.setEscapement(reader.readShort());
        font.setOrientation(reader.readShort());
        font.setWeight(reader.readShort());
        font.setUnderlineFlag(reader.readShort());
        font.setItalic(reader.readByte());
        font.setStrikeOut(reader.readByte());
        font.setCharSet(reader.readByte());
        font.setOutPrecision(reader.readByte());
        font.setClipPrecision(reader.readByte());
        font.setQuality(reader.readByte());
        font.setPitchAndFamily(reader.readByte());
        // A single byte is wrapped in a ByteTriple and handed to copyPanoseTo.
        font.copyPanoseTo(new ByteTriple(reader.readByte()));
        // This is the total byte length of the record, used below to measure how much is left.
        long len = RecordLengthUtil.byteLength(timedRecord);

        // Bytes left equal the record length minus the bytes consumed since getLastRecordOffset.
        // For example, with a 100-byte record and 50 bytes read so far, 50 bytes are offered to
        // readUnicodeString for the face name.
        int rest = (int) (len - (reader.getPosition() - reader.getLastRecordOffset()));
        createFontIndirectRecord.getFont().setFaceName(reader.readUnicodeString(rest));

        // The count is recomputed after the face name. If readUnicodeString stopped after 40 of
        // those 50 bytes, 10 bytes remain.
        rest = (int) (len - (reader.getPosition() - reader.getLastRecordOffset()));
        // Two or fewer leftover bytes are not kept, and data stays unset in that case.
        if (rest > 2) {
            createFontIndirectRecord.setData(reader.readBytes(rest));
        }
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        FontRecord createFontIndirectRecord = TypeHelper.as(record, FontRecord.class);
        if (createFontIndirectRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        LogicalFont font = createFontIndirectRecord.getFont();
        // The short casts keep only the low 16 bits of each stored value.
        writer.writeShort((short) font.getHeight());
        writer.writeShort((short) font.getEscapement());
        writer.writeShort((short) font.getOrientation());
        writer.writeShort((short) font.getWeight());
        writer.writeShort((short) font.getUnderlineFlag());
        writer.writeByte(font.getItalic());
        writer.writeByte(font.getStrikeOut());
        writer.writeByte(font.getCharSet());
        writer.writeByte(font.getOutPrecision());
        writer.writeByte(font.getClipPrecision());
        writer.writeByte(font.getQuality());
        writer.writeByte(font.getPitchAndFamily());
        // The panose is written from its packed form.
        writer.writeBytes(font.getPanose().getPacked());
        writer.writeString(font.getFaceName());
        // Data is optional, and a null field adds nothing after the face name.
        if (createFontIndirectRecord.getData() != null) {
            writer.writeBytes(createFontIndirectRecord.getData());
        }
    }
}
